/*
 * Binds a section-header cursor to a square thumbnail grid with date headers, switching each cell
 * between a plain view mode and a selection mode with checkboxes, disabled cells and scale
 * animations. Every adapter position runs through the SectionCursor: header positions become
 * section rows, and item positions are mapped to the wrapped media cursor before ITimelineView is
 * asked about selection or told of clicks. Thumbnails come from a local path or a cloud request,
 * picked by the fs_id column. Scroll state changes feed delayed Handler messages or a posted task
 * that call notifyItemRangeChanged on the visible range while dragging, fast scrolling or
 * settling.
 */
package com.baidu.netdisk.ui.localfile.upload.young;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ImageSize;
import com.baidu.netdisk.base.imageloader.ThumbnailKeyProvider;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView;
import com.baidu.netdisk.cloudimage.ui.timeline.SectionCursor;
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineSection;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.localfile.model.FileItem;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 时间轴列表适配器
 */
public class TimelineListAdapter extends com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter {
    private static final String TAG = "time_line_list_adapter";

    /**
     * 默认一行展示的列数
     */
    protected static final int DEFAULT_SPAN_COUNT = 4;

    /**
     * 普通Item的ViewType
     */
    public static final int VIEW_TYPE_ITEM = 0;

    /**
     * 时间分组Section的ViewType
     */
    public static final int VIEW_TYPE_SECTION = 1;

    /**
     * 快速滚动状态
     */
    public static final int SCROLL_STATE_FAST = 99;

    /**
     * 拖动时刷新列表的消息
     */
    public static final int MSG_REFRESH = 100;

    /**
     * 快速滚动时刷新列表的消息
     */
    public static final int MSG_FAST_REFRESH = 101;

    protected final Context mContext;

    /**
     * Gives the Context, the selection state and the view-mode flag, and receives selectItem and
     * sectionSelect calls; it must return a non-null activity before the constructor reads
     * resources.
     */
    protected ITimelineView timelineView;

    /**
     * 默认的占位颜色，没找到图片时显示
     */
    protected final Drawable defaultBackground;

    /**
     * Columns per row: the screen width is divided by it for itemSize, and it is the modulus for
     * column positions in getSectionItemCount and getItemRect. After setSpanCount, itemSize
     * follows only at the next applyItemSize.
     */
    protected int spanCount;

    protected final int itemLayoutRes;

    /**
     * 标题栏的高度
     */
    protected int sectionHeight;

    /**
     * Item方形边长
     */
    protected int itemSize;

    /**
     * Started in the constructor and stopped by onDestroy; mHandler posts to its looper, and no
     * message to it is handled in this class.
     */
    private final HandlerThread mHandlerThread;

    protected Handler mHandler;

    /** 缩略图尺寸 **/
    protected ImageSize thumbnailSize;

    /**
     * 只有在被禁用的路径集合中，图片的背景色才为被禁用颜色
     */
    private final Set<String> disabledPaths = new LinkedHashSet<String>();

    /**
     * 需要执行缩放动画的Item所在的position，设置animation之后，集合中需要清除
     */
    private final Set<Integer> animatingPositions = new LinkedHashSet<Integer>();

    /**
     * One instance is shared by every cloud thumbnail request, so its counters cover all cells.
     */
    private final AdapterLoadingListener loadingListener;

    /**
     * Holds the state from the previous onScrollStateChanged call and is read again when a delayed
     * refresh arrives. It starts at -1, which matches no state, so a first IDLE is not treated as
     * the end of a drag.
     */
    private int scrollState = -1;

    /**
     * 第一屏的图片数量
     */
    protected int firstScreenItemCount;

    /**
     * Counts started and failed cloud thumbnail loads on the adapter's atomic counters. It holds
     * the adapter weakly, so a pending load does not keep the adapter alive, and a callback after
     * collection does nothing.
     */
    public static class AdapterLoadingListener implements GlideLoadingListener<Object> {

        private final WeakReference<TimelineListAdapter> mReference;

        AdapterLoadingListener(TimelineListAdapter adapter) {
            mReference = new WeakReference<>(adapter);
        }

        @Override
        public void onLoadStarted(View view, Drawable placeholder) {
            TimelineListAdapter adapter = mReference.get();
            if (adapter != null) {
                adapter.loadStartCount.incrementAndGet();
            }
        }

        @Override
        public void onLoadFailed(View view, Drawable errorDrawable) {
            TimelineListAdapter adapter = mReference.get();
            if (adapter != null) {
                adapter.loadFailCount.incrementAndGet();
            }
        }

        @Override
        public void onLoadCleared(View view, Drawable placeholderDrawable) {

        }

        @Override
        public void onResourceReady(View view, Object resource) {

        }

    }

    /**
     * AtomicInteger lets loader callbacks add to these without locking.
     */
    private final AtomicInteger loadFailCount = new AtomicInteger();
    private final AtomicInteger loadStartCount = new AtomicInteger();

    /**
     * Hands out the section cursor rather than the media cursor, so cursor positions seen in
     * bindCursorToViewHolder are global adapter positions that include header rows.
     */
    @Override
    public Cursor getCursor() {
        return getSectionCursor();
    }

    public TimelineListAdapter(ITimelineView view) {
        this(view, DEFAULT_SPAN_COUNT, R.layout.timeline_date_item);
    }

    public TimelineListAdapter(ITimelineView view, int spanCount, int itemLayoutRes) {
        // Starts with no cursor; until one is set, getItemViewType returns -1, getDateSections
        // returns null and countSectionsUpTo returns -1.
        super(null);
        timelineView = view;
        mContext = view.getActivity();

        // initColor reads resources through mContext, so it has to run after mContext is assigned.
        initColor();
        defaultBackground = ContextCompat.getDrawable(mContext, R.color.timeline_image_default_bg_color);
        this.spanCount = spanCount;
        this.itemLayoutRes = itemLayoutRes;

        sectionHeight = mContext.getResources().getDimensionPixelSize(
                R.dimen.section_height);
        // ThumbSize宽 = 屏幕宽/个数, 方形的缩略图
        itemSize = DimensionUtils.getScreenWidth() / this.spanCount;

        mHandlerThread = new HandlerThread(TimelineListAdapter.class.getSimpleName());
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        loadingListener = new AdapterLoadingListener(this);
    }

    /**
     * Color of selected timeline item
     * Color of disabled selected timeline item
     * Transparent color
     */
    protected int photoBackgroundColor;
    protected int photoBackgroundDisabledColor;
    protected int transparentColor;

    /**
     * Caches the three colours once, so bindCursorToViewHolder does not look up resources on each
     * bind.
     */
    private void initColor() {
        transparentColor = mContext.getResources().getColor(R.color.transparent);
        photoBackgroundColor = mContext.getResources().getColor(R.color.time_line_photo_background);
        photoBackgroundDisabledColor =
                mContext.getResources().getColor(R.color.time_line_photo_background_disabled);
    }

    /**
     * Replaces the whole set. isDisabled reads it during binding, so rows already on screen keep
     * their old look until they are bound again.
     */
    public void setDisabledPaths(Set<String> paths) {
        disabledPaths.clear();
        disabledPaths.addAll(paths);
    }

    /**
     * Queues a position for one scale animation; updateScaleAnimation removes it when that row is
     * next bound. Both methods lock on the set, so calls from another thread are ordered with the
     * bind.
     */
    public void addAnimatingPosition(int position) {
        synchronized (animatingPositions) {
            animatingPositions.add(position);
        }
    }

    /**
     * For an item, maps the global position to a media cursor position, styles the cell for view
     * or selection mode, wires the click handlers with both positions, then sets badges, scale and
     * thumbnail. For a header, binds the title and slides the row when the checkbox appears or
     * disappears.
     */
    @Override
    public void bindCursorToViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        final int position = cursor.getPosition(); // 全局索引
        final int type = getItemViewType(position);
        // Selection, click and long-click calls to ITimelineView use this media index; tags and
        // animation queues use the global position.
        final int cursorPosition = ((SectionCursor)cursor).toCursorPosition(position); // 游标cursor索引

        if (type == VIEW_TYPE_ITEM) { // 处理ITEM
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final boolean isSelectedItem = timelineView.isSelected(cursorPosition);
            // View mode hides the selection overlay and resets background and alpha, since a
            // recycled holder may still carry selection styling.
            if (timelineView.isViewMode() == true) {
                itemViewHolder.foreground.setVisibility(View.GONE);
                itemViewHolder.itemView.setBackgroundColor(transparentColor);
                itemViewHolder.thumbnail.setAlpha(1.0f);
            } else {
                applyItemSize(itemViewHolder.foreground.getLayoutParams()); // 方形边长
                itemViewHolder.foreground.setVisibility(View.VISIBLE);
                final boolean disabledItem = isDisabled(cursor);
                itemViewHolder.foreground.setSelected(isSelectedItem);
                itemViewHolder.selectCheckBox.setSelected(isSelectedItem);
                itemViewHolder.selectCheckBox.setEnabled(!disabledItem);
                itemViewHolder.thumbnail.setAlpha(1.0f);

                // Selected and enabled gives the selected colour; selected and disabled gives the
                // disabled colour at half alpha; unselected stays transparent.
                if (isSelectedItem) {   //处理选中状态的样式
                    if (!disabledItem) {
                        itemViewHolder.itemView.setBackgroundColor(photoBackgroundColor);
                    } else {
                        itemViewHolder.thumbnail.setAlpha(0.5f);
                        itemViewHolder.itemView.setBackgroundColor(photoBackgroundDisabledColor);
                    }
                    itemViewHolder.foreground.setBackgroundColor(transparentColor);
                } else {    //处理非选中状态的样式
                    itemViewHolder.itemView.setBackgroundColor(transparentColor);
                }

                // The lambdas capture this bind's positions, so each rebind replaces them and a
                // recycled holder never reports an earlier row.
                itemViewHolder.selectViewLayout.setOnClickListener(v -> onSelectClicked(cursorPosition, position, v));
                itemViewHolder.selectViewLayout.setEnabled(!disabledItem);

                itemViewHolder.selectViewLayout.setOnLongClickListener(v -> onSelectViewLongClick(cursorPosition, position, v));
            }
            //设置 view 的 TAG 为 adapter position
            itemViewHolder.itemView.setTag(position);
            itemViewHolder.itemView.setOnClickListener(v -> onItemClicked(cursorPosition, position, v));

            applyItemSize(itemViewHolder.thumbnail.getLayoutParams());  // 方形边长

            itemViewHolder.itemView.setOnLongClickListener(view -> onItemLongPressed(cursorPosition, position, view));
            // Counts items bound for first-screen timing: binding position 1, the first item after
            // a header at 0, resets the count to 1, and every later item bind adds one.
            if (timelineView.canReportFirstScreenLoadTime()) {
                if (position == 1) {
                    firstScreenItemCount = 1;
                } else {
                    firstScreenItemCount += 1;
                }
            }
            bindBadges(itemViewHolder, cursor);

            // Must run after the selection state is known, because the resting scale is 0.8 when
            // selected and 1.0 when not.
            updateScaleAnimation(position, isSelectedItem, itemViewHolder.thumbnail);

            loadThumbnail(cursor, itemViewHolder.thumbnail, position);
        } else if (type == VIEW_TYPE_SECTION) { // 处理SECTION
            final SectionViewHolder vh = (SectionViewHolder) holder;
            final TimelineSection dateSection = getDateSection(position);
            // Headers with no section object are left as they were.
            if (null == dateSection) {
                return;
            }
            bindSectionTitle(vh, dateSection);
            vh.itemView.setTag(position);
            if (timelineView.isViewMode()) {
                // Only a change in checkbox visibility starts the 150 ms slide, so rebinding a
                // header already in the right state does not animate again. Leaving selection mode
                // shifts the row left by the checkbox width; entering it slides back to 0.
                if (vh.checkBox.getVisibility() == View.VISIBLE) {
                    final ObjectAnimator anim = ObjectAnimator.ofFloat(vh.itemView, "translationX", 0f, -1 * vh.checkBox.getMeasuredWidth());
                    anim.setDuration(150);
                    anim.start();
                    vh.checkBox.setVisibility(View.INVISIBLE);
                }
            } else {
                if (vh.checkBox.getVisibility() != View.VISIBLE) {
                    vh.checkBox.setVisibility(View.VISIBLE);
                    final ObjectAnimator anim = ObjectAnimator.ofFloat(vh.itemView, "translationX",
                            -1 * vh.checkBox.getMeasuredWidth(), 0f);
                    anim.setDuration(150);
                    anim.start();
                }
                // Shown checked only when every item in the section is selected, meaning
                // mSelectedCount equals mCount.
                vh.checkBox.setSelected(dateSection.mCount == dateSection.mSelectedCount);
                ((View)vh.checkBox.getParent()).setOnClickListener(
                        v -> onSectionCheckClick(vh, dateSection, v));
            }
        }
    }

    private void onSelectClicked(int cPos, int adapterPosition, View v) {
        timelineView.selectItem(cPos, adapterPosition);
    }

    private boolean onSelectViewLongClick(int cPos, int adapterPosition, View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, cPos, adapterPosition);
            return true;
        }
        return false;
    }

    private void onItemClicked(int cPos, int adapterPos, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, cPos, adapterPos);
        }
    }


    private boolean onItemLongPressed(int cPos, int adapterPos, View view) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(view, cPos, adapterPos);
            return true;
        }
        return false;
    }

    /**
     * Does nothing in view mode. If the box shows checked, sectionSelect gets true and, on
     * success, mSelectedCount drops to 0; otherwise it gets false and, on success, mSelectedCount
     * becomes mCount. The checkbox itself is not changed here; it reflects the new count when the
     * header is bound again.
     */
    private void onSectionCheckClick(SectionViewHolder vh, TimelineSection dateSection, View v) {
        if (timelineView.isViewMode()) {
            return;
        }
        if (vh.checkBox.isSelected()) {
            if (timelineView.sectionSelect(dateSection.startIndex, dateSection.mCount, true)) {
                dateSection.mSelectedCount = 0;
            }
        } else {
            if (timelineView.sectionSelect(dateSection.startIndex, dateSection.mCount, false)) {
                dateSection.mSelectedCount = dateSection.mCount;
            }
        }
    }

    protected void bindSectionTitle(SectionViewHolder holder, final TimelineSection section) {
        holder.title.setText(section.getTitle());
    }

    /**
     * The name is read from column 15 for a cloud row and column 16 for a local row. GIF names get
     * the unmasked icon, LIVP names get the masked badge and live-photo icon, and anything else
     * hides both badge views.
     */
    protected void bindBadges(final ItemViewHolder itemViewHolder, final Cursor cursor) {
        String fileName = "";
        if (isCloudResource(cursor)) {
            fileName = cursor.getString(15);
        } else {
            fileName = cursor.getString(16);
        }

        if (FileType.isSimpleGif(fileName)) {
            showGifBadge(itemViewHolder);
            itemViewHolder.iconWithoutMask.setImageResource(R.drawable.timeline_gif_icon);
        } else if (FileType.isSimpleLivp(fileName)) {
            showLivePhotoBadge(itemViewHolder);
            itemViewHolder.livePhotoIcon.setVisibility(View.VISIBLE);
            itemViewHolder.livePhotoIcon.setImageResource(R.drawable.timeline_livephoto_icon);
        } else {
            hideBadges(itemViewHolder);
        }
    }

    /**
     * Checks visibility first, so views already gone are not set again.
     */
    protected void hideBadges(final ItemViewHolder itemViewHolder) {
        if (itemViewHolder.iconWithoutMask.getVisibility() != View.GONE) {
            itemViewHolder.iconWithoutMask.setVisibility(View.GONE);
        }
        if (itemViewHolder.categoryIconMask.getVisibility() != View.GONE) {
            itemViewHolder.categoryIconMask.setVisibility(View.GONE);
        }
    }

    protected void showGifBadge(final ItemViewHolder itemViewHolder) {
        itemViewHolder.iconWithoutMask.setVisibility(View.VISIBLE);
        itemViewHolder.categoryIconMask.setVisibility(View.GONE);
    }

    /**
     * Checks for a null holder and views, so a layout without these ids does not fail here.
     */
    protected void showLivePhotoBadge(final ItemViewHolder itemViewHolder) {
        if ((itemViewHolder != null) && (itemViewHolder.iconWithoutMask != null)) {
            itemViewHolder.iconWithoutMask.setVisibility(View.GONE);
        }
        if ((itemViewHolder != null) && (itemViewHolder.categoryIconMask != null)) {
            itemViewHolder.categoryIconMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the column 1 string with disabledPaths exactly; a null string matches only if the
     * set holds null.
     */
    protected boolean isDisabled(Cursor cursor) {
        String path = cursor.getString(1);
        return disabledPaths.contains(path);
    }

    protected RecyclerView.ViewHolder createItemViewHolder(View v) {
        return new ItemViewHolder(v);
    }

    /**
     * Recomputes the side from the current screen width and spanCount on each call and also
     * updates itemSize, so getSectionOffset and getItemRect use the last size applied. For
     * example, 1080 / 3 gives 360.
     */
    protected void applyItemSize(ViewGroup.LayoutParams params) {
        int itemWidth = DimensionUtils.getScreenWidth() / spanCount;
        itemSize = itemWidth;
        params.width =  itemWidth;
        params.height =  itemWidth;
    }

    @Override
    public ImageView getHolderImageView(RecyclerView.ViewHolder holder) {
        // Returns null for section holders, which have no thumbnail.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            return itemViewHolder.thumbnail;
        }
        return null;
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Any other type, including -1 when there is no cursor, gets a section holder.
        switch (viewType) {
            case VIEW_TYPE_SECTION:
                return createSectionViewHolder(parent);
            case VIEW_TYPE_ITEM:
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                final View v = inflater.inflate(itemLayoutRes, parent, false);
                return createItemViewHolder(v);
            default:
                return createSectionViewHolder(parent);
        }
    }

    protected RecyclerView.ViewHolder createSectionViewHolder(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_timeline_section, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public int getSectionPosition(int position) {
        // Returns spanCount for a header and 1 for an item, matching a header that fills a whole
        // row and an item that fills one cell.
        return getItemViewType(position) == VIEW_TYPE_SECTION ? spanCount : 1;
    }


    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getSectionItemCount(int position) {
        int count = 0;
        final SectionCursor<TimelineSection> sectionCursor = getSectionCursor();
        final int type = getSectionCursor() == null ? -1 : getItemViewType(position);
        if (sectionCursor != null && type != VIEW_TYPE_SECTION) {
            // Column of the item within its section's rows. For a section starting at 10 with 4
            // columns, position 11 gives 0, 14 gives 3, and 15 gives 0 again.
            count = (position - sectionCursor.getSectionStart(position) - 1) % spanCount;
        }
        return count;
    }

    // 根据位置获取所属组的标题、占位图
    @Override
    public TimelineSection getDateSection(int position) {
        // Clamps the position into 0 to getItemCount() - 1; for example, 120 with 100 rows looks
        // up 99.
        if (position < 0) {
            position = 0;
        }
        int c = getItemCount();
        if (position >= c) {
            position = c - 1;
        }

        final SectionCursor<TimelineSection> sectionCursor = getSectionCursor();
        return sectionCursor.getItemAtPosition(position);
    }

    // 根据位置获取组标题
    @Override
    public String getSectionTitle(int position) {
        final TimelineSection timelineSection = getDateSection(position);
        if (null != timelineSection) {
            return timelineSection.mTitle;
        }
        return "";
    }

    @Override
    public int countSectionsUpTo(int position) {
        // -1 tells callers that no cursor is set yet.
        if (null != getSectionCursor()) {
            return getSectionCursor().countSectionsUpTo(position);
        }
        return -1;
    }

    @Override
    public TreeMap<Integer, TimelineSection> getDateSections() {
        final SectionCursor<TimelineSection> sectionCursor = getSectionCursor();
        return sectionCursor == null ? null : sectionCursor.getSectionMap();
    }

    @Override
    public int getSectionOffset(int position) {
        // Pixel height of a row at this position: sectionHeight for a header, the square item side
        // otherwise.
        return getItemViewType(position) == VIEW_TYPE_SECTION ? sectionHeight : itemSize;
    }

    /**
     * Local rows take the path from column 17, falling back to column 16 and then to an empty
     * string. Cloud rows build an ImageLoadRequest from columns 15 and 10, passing the counting
     * listener.
     */
    protected void loadThumbnail(final Cursor cursor, final ImageView imageView, final int pos) {
        if (!isCloudResource(cursor)) {
            String path;
            if (!TextUtils.isEmpty(cursor.getString(17))) {
                path = cursor.getString(17);
            } else if (!TextUtils.isEmpty(cursor.getString(16))) {
                path = cursor.getString(16);
            } else {
                path = "";
            }
            Logger2.d(TAG, "local path:" + path);
            // Computed on the first local load and then reused for every later request.
            if (thumbnailSize == null) {
                thumbnailSize =
                        new ThumbnailKeyProvider(timelineView.getActivity()).getSize(
                                ThumbnailSizeType.GRID_THUMBNAIL_SIZE);
            }

            // Each local load is resized to the grid thumbnail size, decoded as RGB_565, drawn
            // without a transition and shows defaultBackground until it is ready.
            RequestOptions requestOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.uJM)
                    .override(thumbnailSize.mWidth,
                            thumbnailSize.mHeight).dontAnimate().format(DecodeFormat.PREFER_RGB_565).placeholder(defaultBackground);

            ImageLoader.getInstance()
                    .displayFile(path, requestOptions, imageView, null);
        } else {
            String cloudPath = cursor.getString(10);
            String fileName = cursor.getString(15);
            ImageLoader.getInstance().displayImage(new ImageLoadRequest(fileName, cloudPath),
                    0, 0, 0, false, ThumbnailSizeType.GRID_THUMBNAIL_SIZE,
                    imageView, loadingListener);
        }
    }

    protected boolean isCloudResource(Cursor cursor) {
        try {
            // A row counts as cloud only when fs_id is non-empty and not "0". Any exception while
            // reading, such as a missing column, is logged and the row is treated as local.
            String fsId = cursor.getString(cursor.getColumnIndex("fs_id"));
            return !TextUtils.isEmpty(fsId) && !"0".equals(fsId);
        } catch (Exception e) {
            Logger2.e(TAG, "isCloudResource = " + e.toString());
            return false;
        }
    }

    /**
     * A queued position animates once, from 1.0 down to 0.8 when selected or from 0.8 up to 1.0
     * when not, and is then removed from the queue. Otherwise the scale is set straight to the
     * resting value, unless a view Animation is still running on the thumbnail.
     */
    protected void updateScaleAnimation(int pos, boolean isSelectedItem, ImageView imageView) {
        boolean needAnim = false;
        // Check and removal happen under one lock, so a queued position gets at most one
        // animation.
        synchronized (animatingPositions) {
            if (animatingPositions.contains(pos)) {
                needAnim = true;
                animatingPositions.remove(pos);
            }
        }
        final Animation anim = imageView.getAnimation();
        if (needAnim) {
            if (isSelectedItem) {
                imageView.setScaleX(1.0f);
                imageView.setScaleY(1.0f);
                imageView.animate().scaleX(0.8f).scaleY(0.8f).start();
            } else {
                imageView.setScaleX(0.8f);
                imageView.setScaleY(0.8f);
                imageView.animate().scaleX(1.0f).scaleY(1.0f).start();
            }
        } else {
            if (anim != null && anim.hasStarted() && !anim.hasEnded()) {
                return;
            }
            if (isSelectedItem) {
                imageView.setScaleX(0.8f);
                imageView.setScaleY(0.8f);
            } else {
                imageView.setScaleX(1.0f);
                imageView.setScaleY(1.0f);
            }
        }
    }

    @Override
    public SectionCursor<TimelineSection> getSectionCursor() {
        return super.getSectionCursor();
    }

    @Override
    public Cursor getMediaCursor() {
        // The media cursor without header rows; null when no section cursor is set.
        return getSectionCursor() == null ? null : getSectionCursor().getWrappedCursor();
    }

    /**
     * 根据游标位置返回适配器中的位置
     */
    public int getSectionOffset2(int position) {
        // Converts a media cursor index to the adapter position that includes header rows.
        return getSectionCursor().toAdapterPosition(position);
    }

    @Override
    public int getItemViewType(int position) {
        final SectionCursor<TimelineSection> sectionCursor = getSectionCursor();
        // Returns -1 when no cursor is set, which onCreateViewHolder and getSectionPosition treat
        // as not being a header.
        return sectionCursor == null ? -1 : (sectionCursor.isSectionHeader(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM);
    }

    /**
     * Builds the on-screen rectangle of a thumbnail of side itemSize inside viewRect, placed in
     * the column given by the offset of top from the section start.
     */
    @Override
    public Rect getItemRect(int top, int position, Rect viewRect, boolean isNinePic) {
        TimelineSection timelineSection = getDateSection(position);
        int spaceSize = 0;
        if (timelineSection != null) {
            spaceSize = (top - timelineSection.startIndex) % spanCount;
        }
        int itemHeight = itemSize;
        int itemWidth = itemSize;
        Rect imageRect = new Rect();

        // The nine-picture case anchors the image to the top of viewRect; otherwise it is anchored
        // to the bottom.
        if (isNinePic) {
            imageRect.top = viewRect.top;
            imageRect.bottom = imageRect.top + itemHeight;
        } else {
            imageRect.bottom = viewRect.bottom;
            imageRect.top = imageRect.bottom - itemHeight;
        }

        // Centres the item in its column: with viewRect 1080 wide, 4 columns, itemSize 270 and
        // column 2, left is 540 and right is 810.
        int dddWidth = viewRect.width() / spanCount;
        imageRect.left = (dddWidth * spaceSize) + (dddWidth - itemWidth)/2;
        imageRect.right = imageRect.left + itemWidth;

        return imageRect;
    }

    @Override
    public FileItem getSelectedFile(int position) {
        // Always returns null in this adapter.
        return null;
    }

    public void onDestroy() {
        // Stops the background looper; mHandler must not be used after this.
        mHandlerThread.quit();
    }

    /**
     * 记录距离上次回调 onScrollStateChanged() 方法的间距时间
     */
    private long lastScrollStateTime;

    /**
     * Schedules partial rebinds of the visible range from startPos to endPos. Dragging queues a
     * refresh after 150 ms, fast scroll after 100 ms, and settling into idle posts one at once;
     * each new call first drops the pending message of its kind.
     */
    public void onScrollStateChanged(final int scrollState, final int startPos, final int endPos) {
        long currentTime = System.currentTimeMillis();
        if (Logger2.isDebug()) {
            String scrollStateStr = "SETTLING";
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollStateStr = "IDLE";
            } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                scrollStateStr = "DRAGGING";
            } else if (scrollState == SCROLL_STATE_FAST) {
                scrollStateStr = "FAST_SCROLL";
            }
            Logger2.i(TAG, "New State : " + scrollStateStr + " >> " + "距离上次时间 : " + (currentTime - lastScrollStateTime));
        }
        lastScrollStateTime = currentTime;
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {    // 滚动结束
            // A drag refresh that has not fired yet is dropped once scrolling stops.
            mRefreshHandler.removeMessages(MSG_REFRESH);
            // Stopping straight from a drag skips the refresh; stopping after a fling or fast
            // scroll rebinds the visible range.
            if (this.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // 从拖动直接停止时不刷新
            } else {
                if (startPos < endPos) {
                    // Only the latest idle refresh stays queued; an earlier task still pending is
                    // cancelled.
                    mMainHandler.removeCallbacks(pendingNotifyTask);
                    pendingNotifyTask = new NotifyRangeTask(startPos, endPos, this);
                    mMainHandler.post(pendingNotifyTask);
                }
            }
        } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) { // 手指拖动
            mRefreshHandler.removeMessages(MSG_REFRESH);
            // No message is sent for an empty or inverted range; the fast-scroll branch does not
            // make this check.
            if (startPos < endPos) {
                Message message = Message.obtain();
                message.what = MSG_REFRESH;
                message.arg1 = startPos;
                message.arg2 = endPos;
                mRefreshHandler.sendMessageDelayed(message, 150);
            }
        } else if (scrollState == SCROLL_STATE_FAST) {	// 快速滑动
            mRefreshHandler.removeMessages(MSG_FAST_REFRESH);

            Message message = Message.obtain();
            message.what = MSG_FAST_REFRESH;
            message.arg1 = startPos;
            message.arg2 = endPos;
            mRefreshHandler.sendMessageDelayed(message, 100);
        }
        // Stored last, so the checks above compare against the previous state and the Handler sees
        // the new one.
        this.scrollState = scrollState;
    }

    /**
     * Kept so the next idle refresh can cancel this one if it has not run yet.
     */
    NotifyRangeTask pendingNotifyTask;

    /**
     * Rebinds the range from mStartPos, with mEndPos - mStartPos items, if the adapter still
     * exists. The weak reference lets a queued task outlive the adapter without keeping it alive.
     */
    public static class NotifyRangeTask implements Runnable {
        int mStartPos, mEndPos;
        WeakReference<TimelineListAdapter> mReference;
        public NotifyRangeTask(int startPos, int endPos, TimelineListAdapter adapter) {
            mStartPos = startPos;
            mEndPos = endPos;
            mReference = new WeakReference<>(adapter);
        }
        @Override
        public void run() {
            try {
                if (mReference.get() != null) {
                    mReference.get().notifyItemRangeChanged(mStartPos, mEndPos - mStartPos);
                }
            } catch (Exception e) {
                Logger2.e(TAG, "notifyItemRangeChanged() error");
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter. It rebinds only if the scroll state is still dragging or fast when the message
     * arrives. For example, arg1 20 and arg2 32 rebind 12 items, positions 20 to 31.
     */
    private final Handler mRefreshHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH || msg.what == MSG_FAST_REFRESH) {
                final int startPos = msg.arg1;
                final int endPos = msg.arg2;
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || scrollState == SCROLL_STATE_FAST) {
                    // 仍在拖动或快速滚动时刷新
                    Logger2.i(TAG, "刷新 >> 刷新 >> what:" + msg.what);
                    try {
                        notifyItemRangeChanged(startPos, endPos - startPos);
                    } catch (Exception e) {
                        Logger2.i(TAG, " e.toString() = " + e.toString());
                    }
                } else {
                    Logger2.i(TAG, "刷新 >> 不刷新 >> what:" + msg.what);
                }
            }
        }
    };

    /**
     * Posts NotifyRangeTask on the main thread whatever thread calls onScrollStateChanged.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the title and the section checkbox, whose parent view receives the section click.
     */
    protected static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public View checkBox;

        public SectionViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text1);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Views are looked up once by id here and reused at each bind.
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public View selectCheckBox;
        public View foreground;
        public View selectViewLayout;
        public ImageView iconWithoutMask;
        public ImageView livePhotoIcon;
        public FrameLayout categoryIconMask;

        public ItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            selectCheckBox = itemView.findViewById(R.id.select_view);
            foreground = itemView.findViewById(R.id.forgound);
            selectViewLayout = itemView.findViewById(R.id.select_view_layout);
            iconWithoutMask = (ImageView) itemView.findViewById(R.id.icon_without_mask);
            categoryIconMask = (FrameLayout) itemView.findViewById(R.id.category_icon_with_mask);
            livePhotoIcon = (ImageView) itemView.findViewById(R.id.image_icon);
        }
    }

    /**
     * Tags the thumbnail of a detached item holder with the detach marker set to true; section
     * holders have no thumbnail and are skipped.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder != null) {
            final ImageView imageView = getHolderImageView(holder);
            if (imageView != null) {
                imageView.setTag(R.id.time_line_image_tag_detach, true);
            }
        }
    }
}
