/*
 * Shelf grid item that shows one ad entry taken from a LimitFreeInfo. Every constructor runs init,
 * which inflates the layout into this view, looks up the child views that the other methods use,
 * and wires the clicks. setData fills the inner ad view from the entity's ad info and reports the
 * ad show once. Taps and long presses on the item, or on any area of the ad view, go to the shared
 * click listener together with the bound item. Outside edit state, area taps go to the ad view's
 * own click handling instead.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfItem;
import com.baidu.searchbox.discovery.novel.view.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.shelf.action.AdShelfItemAction;
import com.baidu.searchbox.novel.ad.shelf.widget.NovelAdShelfItemView;
import com.baidu.searchbox.novel.granary.data.entity.NovelShelfEntity;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novelui.DownloadCheckBox;

public class NovelBookShelfADView extends NovelBaseShelfItemView
        implements View.OnClickListener, View.OnLongClickListener {

    public static final String TAG = "NovelBookShelfADView";
    private NovelAdShelfItemView adShelfItemView;
    /**
     * Bound item. It is stored even when it has no ad info, so clicks still report it.
     */
    private LimitFreeInfo mData;
    private DownloadCheckBox mCheckBox;

    public NovelBookShelfADView(Context context) {
        super(context);
        init(context);
    }

    public NovelBookShelfADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NovelBookShelfADView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true returns the root, so mBookShelfItem is this view itself
        // and the listeners below cover the whole item.
        mBookShelfItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_ad_layout, this, true);
        mContainer = (RelativeLayout)mBookShelfItem.findViewById(R.id.container);
        adShelfItemView = (NovelAdShelfItemView)mBookShelfItem.findViewById(R.id.ad_shelf_item_view);
        mCheckboxLayout = mBookShelfItem.findViewById(R.id.checkbox_layout);
        mCheckBox = (DownloadCheckBox) mBookShelfItem.findViewById(R.id.checkbox);
        mBookShelfItem.setOnClickListener(this);
        mBookShelfItem.setOnLongClickListener(this);
        // Slide distance for the edit animation: the 32dp dimension converted to whole pixels.
        mEditAnimTransitDistance = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);
        // Applies the background and checkbox drawables once at creation, before any data is
        // bound.
        onNightModeChange();
        setItemAdOnClickListener();
    }

    /**
     * Does nothing outside edit state. Alpha grows as percent squared, and the item slides from
     * minus the distance to 0. For example, percent 0.5 with a distance of 96 px gives alpha 0.25
     * and translationX -48.
     */
    public void runEditAnimAtPercent(float percent) {
        if (mIsInEditState) {
            mCheckBox.setAlpha(percent * percent);
            setTranslationX(percent * mEditAnimTransitDistance - mEditAnimTransitDistance);
        }
    }

    public void setCheckBoxSelected(boolean isSelected) {
        mCheckBox.setChecked(isSelected);
    }

    public boolean isCheckBoxSelected() {
        return mCheckBox.isChecked();
    }

    @Override
    public void setData(ShelfItem data) {
        // Items of any other type are ignored, so the previous binding stays in place.
        if (data == null || !(data instanceof LimitFreeInfo)) {
            return;
        }
        // Stored before the ad-info check, so a missing ad still updates what clicks report but
        // leaves the ad view's old content.
        mData = (LimitFreeInfo) data;
        NovelShelfEntity novelShelfEntity = mData.getShelfEntity();
        if (novelShelfEntity == null || novelShelfEntity.getAdInfo() == null) {
            return;
        }
        NovelShelfEntity.NovelAdInfo novelAdInfo = novelShelfEntity.getAdInfo();
        if (adShelfItemView != null) {
            // Each setter returns the ad view, so one chain sets every visible field and the
            // action built from the ad's video, deeplink, jump and download targets.
            adShelfItemView.setAdName(novelAdInfo.getUserName()).setAdDesc(novelAdInfo.getTitle())
                    .setAdSign(novelAdInfo.getAdSign()).setImageUrl(novelAdInfo.getImageUrl())
                    .setShowDownloadBtn(novelAdInfo.isShowDownloadBtn())
                    .setIsVideoAd(novelAdInfo.isVideoAd())
                    .setListener(new AdShelfItemAction(novelAdInfo.getVideoUrl(), novelAdInfo.getVideoType(),
                            novelShelfEntity.getBookId(), novelAdInfo.getDeeplinkUrl(), novelAdInfo.getPackageName(),
                            novelAdInfo.getJumpUrl(), novelShelfEntity.getExtra(), novelAdInfo.getDownloadUrl(),
                            novelAdInfo.getAppName()));
            // report the ad show only once per entity
            if (!novelShelfEntity.isShowReported()) {
                novelShelfEntity.setShowReported(true);
                adShelfItemView.handleAdViewShow();
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public boolean onLongClick(View v) {
        if (mClickListener != null) {
            mClickListener.onLongClick(this, mData);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onClick(this, mData);
        }
    }

    private void setItemAdOnClickListener() {
        if (adShelfItemView != null) {
            // Area long presses always take the item's long-click path.
            adShelfItemView.setOnAreaClickListener(new NovelAdShelfItemView.OnAreaClickListener() {
                @Override
                public void onAreaLongClick() {
                    NovelBookShelfADView.this.onLongClick(NovelBookShelfADView.this);
                }

                @Override
                public void onAreaClick(NovelAdShelfItemView itemView, NovelCustomAls.DaArea area) {
                    // In edit state, a tap on any ad area acts like a tap on the item instead of
                    // opening the ad.
                    if (mIsInEditState) {
                        NovelBookShelfADView.this.onClick(NovelBookShelfADView.this);
                    } else if (itemView != null) {
                        itemView.handleAdViewClick(area);
                    }
                }
            });
        }
    }

    @Override
    public void onNightModeChange() {
        if (mContainer != null) {
            mContainer.setBackground(this.getResources().getDrawable(R.drawable.novel_item_button_selector));
        }
        if (mCheckBox != null) {
            mCheckBox.setSelectDrawable(getResources().getDrawable(R.drawable.novel_pay_preview_auto_buy_selected));
            mCheckBox.setUnSelectDrawable(getResources().getDrawable(R.drawable.novel_auto_buy_uncheck_bg));
        }
    }
}
