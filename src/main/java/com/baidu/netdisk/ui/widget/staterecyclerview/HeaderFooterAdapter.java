/*
 * Wraps an inner RecyclerView adapter so that, when the container flag is set, position 0 shows
 * the header container, the last position shows the footer container, and each position in between
 * maps to inner position minus one. Item count, view type, holder creation and binding all go
 * through this mapping. Inner change notifications reach the RecyclerView through a data observer
 * registered in the constructor, which adds the same one-position offset. For grid layouts the
 * span lookup is replaced so header and footer fill a whole row, and for staggered grids their
 * views are marked full-span on attach; with the flag off, calls pass straight to the inner
 * adapter.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.netdisk.kernel.log.Logger2;

/**
 * RecyclerView适配器的封装类，在内部区分头部、尾部和内容的item类型
 */
class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 列表头的ItemViewType的唯一标识
     */
    protected static final int HEADER_VIEW_TYPE = -2147483648;

    /**
     * 列表尾的的ItemViewType的唯一标识
     */
    protected static final int FOOTER_VIEW_TYPE = 2147483647;

    /**
     * Handed to the one holder created for HEADER_VIEW_TYPE, so the header is a single item
     * however many children this layout holds.
     */
    private final LinearLayout mHeaderContainer;

    /**
     * Handed to the one holder created for FOOTER_VIEW_TYPE, so the footer is a single item
     * however many children this layout holds.
     */
    private final LinearLayout mFooterContainer;

    // 是否需要用container包住内容
    private boolean mNeedContainer;

    /**
     * Receives every count, type, create and bind call for content positions; it is also the
     * source of the change events the observer forwards.
     */
    private final RecyclerView.Adapter mAdapter;

    /**
     * Registering here forwards every change in the inner adapter to this adapter, with positions
     * shifted by one for the header item when containers are used.
     */
    public HeaderFooterAdapter(RecyclerView.Adapter baseAdapter, LinearLayout headerContainer, LinearLayout footerContainer, boolean needContainer) {
        mAdapter = baseAdapter;
        mHeaderContainer = headerContainer;
        mFooterContainer = footerContainer;
        mNeedContainer = needContainer;
        // The RecyclerView observes only this wrapper, so without this registration changes made
        // to the inner adapter would never reach the list.
        mAdapter.registerAdapterDataObserver(mObserver);
    }

    /**
     * 获取内部适配器
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only grid layout managers are changed; the existing lookup is captured first so the
        // replacement can delegate content positions to it.
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup originalLookup = glm.getSpanSizeLookup();
            GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int viewType) {
                    // The value passed is an adapter position. Example with span count 3 and 5
                    // inner items: positions 0 and 6 span 3, and position 1 asks the old lookup
                    // about position 0.
                    if (isHeaderOrFooterPosition(viewType)) {
                        return glm.getSpanCount();
                    }
                    if (originalLookup != null) {
                        // Content positions are shifted down by one (when containers are used)
                        // before asking the wrapped lookup, so it sees inner-adapter positions.
                        return originalLookup.getSpanSize(mNeedContainer ? viewType - 1 : viewType);
                    } else {
                        // With no earlier lookup each content item takes one span, the grid
                        // default.
                        return 1;
                    }
                }

                @Override
                public int getSpanIndex(int position, int spanCount) {
                    // 对header和footer进行单独处理
                    if (isHeaderOrFooterPosition(position)) {
                        // Header and footer always start in column 0, matching their full-row
                        // span.
                        return 0;
                    }
                    // 只对非header或footer的item进行用户自定义的span size的计算
                    if (originalLookup != null) {
                        return originalLookup.getSpanIndex(mNeedContainer ? position - 1 : position, spanCount);
                    } else {
                        // The default index computation calls getSpanSize above with this
                        // unshifted position, so header and footer still count as full rows.
                        return super.getSpanIndex(position, spanCount);
                    }
                }
            };
            // Keeps span-index caching as it was on the replaced lookup.
            lookup.setSpanIndexCacheEnabled(originalLookup.isSpanIndexCacheEnabled());
            glm.setSpanSizeLookup(lookup);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder without a position yields -1, which is neither header, footer nor content, so
        // nothing below acts on it.
        int position = holder.getAdapterPosition();
        // 对header和footer进行单独处理
        if (isHeaderOrFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so full-span layout params are how header and
            // footer take the whole width there.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
        if (mAdapter != null && isContentPosition(position)) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (mAdapter != null) {
            int position = holder.getAdapterPosition();

            // The inner adapter is told only about holders it created, never about header or
            // footer holders.
            if (isContentPosition(position)) {
                mAdapter.onViewRecycled(holder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (mAdapter != null) {
            int position = holder.getAdapterPosition();

            if (isContentPosition(position)) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }
    }

    private boolean isHeaderOrFooterPosition(int position) {
        int itemCount = mAdapter.getItemCount();
        // Always false without containers. Example: 5 inner items gives header 0 and footer 6.
        return mNeedContainer && (position == 0 || position == itemCount + 1);
    }

    @Override
    public int getItemCount() {
        // Adds two slots even when the containers are empty, e.g. 5 inner items becomes 7.
        return mNeedContainer ? (mAdapter.getItemCount() + 2) : mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mNeedContainer) {
            // Example with 5 inner items: 0 is header, 1 to 5 take the types of inner 0 to 4, 6 is
            // footer, anything else throws.
            if (position == 0) {
                return HEADER_VIEW_TYPE;
            } else if (position > 0 && position < mAdapter.getItemCount() + 1) {
                return mAdapter.getItemViewType(position - 1);
            } else if (position == mAdapter.getItemCount() + 1) {
                return FOOTER_VIEW_TYPE;
            } else {
                throw new IllegalArgumentException("Wrong type! Position = " + position);
            }
        } else {
            return mAdapter.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 标志header的产生
        if (viewType == HEADER_VIEW_TYPE) {
            // The marker types are the int minimum and maximum, so an inner adapter using either
            // value would have its items built as header or footer.
            return new HeaderViewHolder(mHeaderContainer);
        }

        // 标志footer的产生
        if (viewType == FOOTER_VIEW_TYPE) {
            return new FooterViewHolder(mFooterContainer);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are never bound; they show whatever their containers already
        // hold.
        if (!mNeedContainer || isContentPosition(position)) {
            mAdapter.onBindViewHolder(holder, (mNeedContainer) ? position - 1 : position);
        }
    }

    private boolean isContentPosition(int position) {
        // Valid content range is 0 to count-1 without containers and 1 to count with them.
        return mNeedContainer ? (position > 0 && position < mAdapter.getItemCount() + 1)
                : (position >= 0 && position < mAdapter.getItemCount());
    }

    /**
     * Inner positions are forwarded with +1 to account for the header item when containers are used.
     */
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            try {
                // A notify that throws is logged and dropped, so that change is not shown until a
                // later notification.
                HeaderFooterAdapter.this.notifyDataSetChanged();
            } catch (Exception e) {
                Logger2.e("HeaderFooterAdapter", "notifyDataSetChanged() error");
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            try {
                // Example: an inner change starting at 2 becomes wrapper position 3, past the
                // header.
                HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + (mNeedContainer ? 1 : 0), itemCount);
            } catch (Exception e) {
                Logger2.e("HeaderFooterAdapter", "onItemRangeChanged() error");
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            try {
                HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + (mNeedContainer ? 1 : 0), itemCount, payload);
            } catch (Exception e) {
                Logger2.e("HeaderFooterAdapter", "onItemRangeChanged() error");
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            try {
                // Inserts shift by one too; the header stays at 0 and the footer moves down by
                // itemCount.
                HeaderFooterAdapter.this.notifyItemRangeInserted(positionStart + (mNeedContainer ? 1 : 0), itemCount);
            } catch (Exception e) {
                Logger2.e("HeaderFooterAdapter", "onItemRangeInserted() error");
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            try {
                HeaderFooterAdapter.this.notifyItemRangeRemoved(positionStart + (mNeedContainer ? 1 : 0), itemCount);
            } catch (Exception e) {
                Logger2.e("HeaderFooterAdapter", "onItemRangeRemoved() error");
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // 移动时直接整体刷新
            try {
                // Moves are turned into a full refresh instead of a shifted move, so no move
                // animation is played.
                HeaderFooterAdapter.this.notifyDataSetChanged();
            } catch (Exception e) {
                Logger2.e("HeaderFooterAdapter", "onItemRangeMoved() error");
            }
        }
    };

    /**
     * Holds the container view only; onBindViewHolder never binds it.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
