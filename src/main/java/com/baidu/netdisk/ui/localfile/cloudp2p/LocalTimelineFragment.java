/*
 * Shows the device's MediaStore images as a four-column grid grouped into date sections, and
 * tracks which photos are selected. The loader callbacks build a WHERE clause from the fragment
 * arguments (a bucket and minimum width and height), query the images newest first and hand the
 * cursor to the timeline adapter. The same clause, arguments and sort order are reused when a
 * photo is opened in the full-screen preview, so both screens index the same rows. Selection is a
 * set of cursor positions. Taps, drag selection, section headers, select-all and a local broadcast
 * from the preview all change it, with per-section selected counts adjusted alongside and a
 * listener told the new totals. A registered scroll handler answers requests by reporting the
 * on-screen rectangle of a given photo.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView;
import com.baidu.netdisk.cloudimage.ui.timeline.ScrollToPositionHandler;
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineSection;
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineItemDecoration;
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter;
import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemLongClickListener;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.ui.widget.dragselectview.DragSelectRecyclerView;
import com.baidu.netdisk.widget.fastscroller.FastScroller;
import com.baidu.netdisk.widget.fastscroller.callback.FastScrollerPositionCallback;
import com.baidu.netdisk.widget.fastscroller.callback.SpannableCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LocalTimelineFragment extends LocalFileBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, ITimelineView, ScrollToPositionHandler.IScrollToPositionListener, IDragSelectListener, OnItemClickListener {

    private static final String TAG = "LocalTimelineFragment";

    /**
     * Argument keys written by newInstance and read back in onCreateLoader. The loader receives
     * the fragment's own arguments, because initLoader passes getArguments().
     */
    private static final String EXTRA_BUCKET_ID =
            "com.baidu.netdisk.localfilesystem.p2plocalfile.ui.PhotoFragment.EXTRA_BUCKET_ID";
    private static final String EXTRA_PHOTO_WIDTH_LIMIT =
            "com.baidu.netdisk.localfilesystem.p2plocalfile.ui.PhotoFragment.EXTRA_PHOTO_WIDTH_LIMIT";
    private static final String EXTRA_PHOTO_HEIGHT_LIMIT =
            "com.baidu.netdisk.localfilesystem.p2plocalfile.ui.PhotoFragment.EXTRA_PHOTO_HEIGHT_LIMIT";

    /**
     * Newest photo first. Both the grid query and the preview loader use this order, so a cursor
     * position means the same image in both places.
     */
    private static final String PHOTO_PREVIEW_SORT_BY =
            MediaStore.Images.Media.DATE_TAKEN + " DESC";
    /**
     * Built by onCreateLoader and reused by viewImage, so it is null until the first loader has
     * been created. The args array is assigned only when a bucket id is present.
     */
    private String mSelection;
    private String[] mSelectionArgs;

    public static final int REQUEST_CODE_SELECT_IMAGE = 1000;

    private TimelineListAdapter mAdapter;
    private DragSelectRecyclerView mListView;

    private FastScroller mFastScroller;

    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Cursor positions of the selected photos, not grid positions. Grid positions also count
     * section header cells, so they are converted through the adapter's section cursor.
     */
    private Set<Integer> mSelectedSectionPositions = new HashSet<>();
    private HashSet<Integer> mSelectedItemPositions = new HashSet<>();

    private GridLayoutManager mLayoutManager;

    /**
     * Registered with HandlerRegistry only between onViewCreated and onDestroyView. Its requests
     * arrive through scrollToPosition.
     */
    private final ScrollToPositionHandler mScrollHandler = new ScrollToPositionHandler(this);

    public LocalTimelineFragment () {

    }


    /**
     * Same as the three-argument form with both limits at 0, which onCreateLoader treats as no
     * size filter.
     */
    public static LocalTimelineFragment newInstance(String bucketId) {
        return newInstance(bucketId, 0, 0);
    }

    public static LocalTimelineFragment newInstance(String bucketId, int photoWidthLimit,
                                               int photoHeightLimit) {
        Bundle args = new Bundle();
        args.putString(EXTRA_BUCKET_ID, bucketId);
        args.putInt(EXTRA_PHOTO_WIDTH_LIMIT, photoWidthLimit);
        args.putInt(EXTRA_PHOTO_HEIGHT_LIMIT, photoHeightLimit);

        LocalTimelineFragment fragment = new LocalTimelineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it stays active while
        // the view is torn down and rebuilt.
        initBroadcastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initBroadcastReceiver() {
         IntentFilter intentFilter = new IntentFilter();
         intentFilter.addAction(ConstantApiFacade.getImagePagerForShareActivity2ActionSelect());
         mBroadcastReceiver = new BroadcastReceiver() {
             @Override
             public void onReceive(Context context, Intent intent) {
                 // The preview screen reports a cursor position. It is converted to a grid
                 // position because selectItem needs the grid position to find the photo's date
                 // section. A missing extra defaults to -1 and is ignored.
                 if (intent.getAction().equals(ConstantApiFacade.getImagePagerForShareActivity2ActionSelect())) {
                    int position = intent.getIntExtra(ConstantApiFacade.getImagePagerForShareActivity2ExtraPosition(),-1);
                    if (position < 0) {
                        return;
                    }
                    int positionInView = mAdapter.getSectionCursor().toAdapterPosition(position);
                    selectItem(position, positionInView);
                 }
             }
         };
         LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void destroyBroadcaseReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyBroadcaseReceiver();
        if (mFastScroller != null) {
            mFastScroller.release();
        }
    }

    @Override
    protected void initLoader(int loaderId, Bundle args) {
        // The args parameter is ignored. The fragment arguments are always passed, so
        // onCreateLoader sees the bucket id and size limits given to newInstance.
        getLoaderManager().initLoader(loaderId, getArguments(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_file_time_line_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister call in onDestroyView, so scroll requests only reach this
        // fragment while its grid exists.
        HandlerRegistry.registerHandler(mScrollHandler);

        // The adapter has to exist before setupGridLayoutManager runs, because the span lookup
        // calls into it on every layout.
        mAdapter = ComponentFactory.createLocalTimelineListAdapter(this);
        mAdapter.setOnItemClickListener2(this);

        mListView = (DragSelectRecyclerView) view.findViewById(R.id.photo_list);

        mListView.addItemDecoration(new TimelineItemDecoration());
        setupGridLayoutManager();
        mListView.setAdapter(mAdapter);
        mListView.setRefreshEnabled(false);

        mListView.setDragSelectListener(this);
        // A long press first selects the pressed cell, then starts drag selection from it. Each
        // cell dragged over afterwards goes through setDragSelected.
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, int viewPosition) {
                setDragSelected(viewPosition,true);
                mListView.dragToStartSelect(true, viewPosition);
            }
        });
        setupFastScroller();
    }

    private void setupGridLayoutManager() {
        // Four columns. The fast scroller callbacks below assume the same count.
        mLayoutManager = new GridLayoutManager(getContext(), 4);
        // Span width and span index for each grid position come from the adapter. Enabling the
        // index cache lets GridLayoutManager keep the computed indexes instead of asking again on
        // each layout pass.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getSectionPosition(position);
            }

            @Override
            public int getSpanIndex(int position, int spanCount) {
                return mAdapter.getSectionItemCount(position);
            }
        };
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        mLayoutManager.setSpanSizeLookup(spanSizeLookup);
        mListView.setLayoutManager(mLayoutManager);
    }

    /**
     * Opens the preview with the grid's own URI, selection, args and sort order, so position
     * points at the same image. The clicked view's on-screen rectangle goes along in the extras,
     * together with the current selection set; the result comes back under
     * REQUEST_CODE_SELECT_IMAGE.
     */
    private void viewImage(int position, View clickedView) {

        Rect viewRect = new Rect();
        clickedView.getGlobalVisibleRect(viewRect);
        PreviewBeanLoaderParams loaderParams = new PreviewBeanLoaderParams(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                mSelection, mSelectionArgs,
                PHOTO_PREVIEW_SORT_BY, position,
                ImageApiCaller.getImagePagerActivity2P2pShareImage());
        ImagePreviewExtras extras = new ImagePreviewExtras();
        extras.viewRect = viewRect;

        ImageApiCaller.openImagePreviewActivity(getActivity(), loaderParams, true, mSelectedItemPositions,
                REQUEST_CODE_SELECT_IMAGE, position, extras);
    }

    @Override
    public boolean isSelected(int position) {
        return mSelectedItemPositions.contains(position);
    }

    @Override
    public void selectItem(int adapterPos, int positionInView) {
        if (mSelectedItemPositions == null) {
            return;
        }
        TimelineSection section = mAdapter.getDateSection(positionInView);
        if (mSelectedItemPositions.contains(adapterPos)) {
            mSelectedItemPositions.remove(adapterPos);
            if (section != null) {
                section.mSelectedCount--;
            }
        } else {
            mSelectedItemPositions.add(adapterPos);
            if (section != null) {
                section.mSelectedCount++;
            }
        }
        mAdapter.notifyDataSetChanged();
        notifySelectChanged();
    }

    /**
     * Sets every section's selected count to 0 when clear is true, otherwise to the section's
     * total mCount. Entries with a null section are skipped.
     */
    private void selectAllOrClearSection(boolean clear) {
        TreeMap<Integer, TimelineSection> sectionMap = mAdapter.getDateSections();
        if (sectionMap == null) {
            return;
        }
        Set<Map.Entry<Integer, TimelineSection>> entries = sectionMap.entrySet();
        for (Map.Entry<Integer, TimelineSection> entry : entries) {
            TimelineSection section = entry.getValue();
            if (section == null) {
                continue;
            }
            if (clear) {
                section.mSelectedCount = 0;
            } else {
                section.mSelectedCount = section.mCount;
            }
        }
    }

    @Override
    public void selectAll(boolean selectAll) {
        if (mAdapter.getCursor() == null) {
            return;
        }
        int count = mAdapter.getCursor().getCount();
        if (selectAll) {
            for (int i = 0; i < count; i++) {
                mSelectedItemPositions.add(i);
            }
        } else {
            mSelectedItemPositions.clear();
        }
        selectAllOrClearSection(!selectAll);
        mAdapter.notifyDataSetChanged();
        notifySelectChanged();
    }

    @Override
    public boolean sectionSelect(int position, int count, boolean clear) {
        for (int i = position; i < position + count; i++) {
            if (clear) {
                mSelectedItemPositions.remove(i);
            } else {
                mSelectedItemPositions.add(i);
            }
        }
        mAdapter.notifyDataSetChanged();
        notifySelectChanged();
        return true;
    }

    /**
     * The total comes from the adapter's cursor, so this should run only once a cursor has been
     * swapped in.
     */
    private void notifySelectChanged() {
        if (mSelectChangeListener != null) {
            int selectedCount = mSelectedItemPositions.size();
            int totalCount = mAdapter.getCursor().getCount();
            mSelectChangeListener.onSelectedCountChanged(selectedCount, totalCount);
        }
    }

    public int getSelectedSectionCount() {
        if (mSelectedSectionPositions == null) {
            return 0;
        }
        return mSelectedSectionPositions.size();
    }

    @Override
    public void setDragSelected(int position, boolean select) {
        if (mAdapter.getSectionCursor().isSectionHeader(position)) {
            return;
        }
        int adapterPosition = mAdapter.getSectionCursor().toCursorPosition(position);
        TimelineSection section = mAdapter.getDateSection(position);
        if (select && !mSelectedItemPositions.contains(adapterPosition)) {
            mSelectedItemPositions.add(adapterPosition);
            if (section != null) {
                ++section.mSelectedCount;
            }
        } else if (!select && mSelectedItemPositions.contains(adapterPosition)) {
            mSelectedItemPositions.remove(adapterPosition);
            if (section != null) {
                --section.mSelectedCount;
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            int selectedCount = mSelectedItemPositions.size();
            int totalCount = mAdapter.getCursor().getCount();
            mSelectChangeListener.onSelectedCountChanged(selectedCount, totalCount);
        }
    }

    @Override
    public void dragSelectEnd(int start, int end) {

    }

    @Override
    public void enterChoiceMode() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HandlerRegistry.unregisterHandler(mScrollHandler);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        String bucketId = null;
        int widthLimit = 0;
        int heightLimit = 0;
        if (bundle != null) {
            bucketId = bundle.getString(EXTRA_BUCKET_ID);
            widthLimit = bundle.getInt(EXTRA_PHOTO_WIDTH_LIMIT);
            heightLimit = bundle.getInt(EXTRA_PHOTO_HEIGHT_LIMIT);
        }

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(bucketId)) {
            builder.append(MediaStore.Images.Media.BUCKET_ID).append("=?");
            mSelectionArgs = new String[]{bucketId};
        }
        if (widthLimit > 0) {
            // The width and height columns were added to MediaStore in API 16, so older devices
            // skip these filters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (builder.length() > 0) {
                    builder.append(" AND ");
                }
                builder.append(MediaStore.Images.Media.WIDTH)
                        .append(">")
                        .append(widthLimit);
            }
        }
        if (heightLimit > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (builder.length() > 0) {
                    builder.append(" AND ");
                }
                builder.append(MediaStore.Images.Media.HEIGHT)
                        .append(">")
                        .append(heightLimit);
            }
        }

        if (builder.length() > 0) {
            builder.append(" AND ");
        }
        // Always appended, which excludes rows whose file path is empty. It also ensures the
        // clause is never empty.
        builder.append(MediaStore.Images.Media.DATA).append("<> ''");
        mSelection = builder.toString();
        return new LocalTimeDateCursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mSelection, mSelectionArgs, PHOTO_PREVIEW_SORT_BY);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null) {
            showEmptyView();
            return;
        } else if (cursor.getCount() <= 0) {
            showEmptyView();
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private FastScroller initFastScroller(SpannableCallback callback) {
        FastScroller fastScroller = new FastScroller(
                ContextCompat.getDrawable(getActivity(),
                        R.drawable.timeline_fast_scroller),
                callback);
        NinePatchDrawable labelBg
                = (NinePatchDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.timeline_label_bg);
        fastScroller.setLabelBackground(labelBg);
        return fastScroller;
    }

    private void setupFastScroller() {
        // The scroller counts two header rows ahead of the adapter's items. Positions 0 and 1 are
        // treated as full-width (four spans) rows in section 0. Later positions are shifted by two
        // before the adapter is asked, so position 5 maps to adapter position 3.
        FastScrollerPositionCallback positionCallback = new FastScrollerPositionCallback(mListView) {

            private static final int HEADER_COUNT = 2;

            @Override
            public int getSectionIndex(int position) {
                if (position >= HEADER_COUNT) {
                    return mAdapter.countSectionsUpTo(position - HEADER_COUNT);
                }
                return 0;
            }

            @Override
            public int getSpanSize(int position) {
                if (position >= HEADER_COUNT) {
                    return mAdapter.getSectionPosition(position - HEADER_COUNT);
                } else {
                    return 4;
                }
            }

            @Override
            public int getItemCount() {
                return mAdapter.getItemCount() + HEADER_COUNT;
            }

            @Override
            public int getSpanCount() {
                return 4;
            }
        };
        // The label shows the adapter's section title for the position. The label is always
        // visible and the scroller is always enabled.
        SpannableCallback spannableCallback = new SpannableCallback() {
            @Override
            public String getText(int position) {
                return mAdapter.getSectionTitle(position);
            }

            @Override
            public boolean isLabelVisible() {
                return true;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        };
        spannableCallback.setPositionCallback(positionCallback);
        mFastScroller = initFastScroller(spannableCallback);
        mFastScroller.attachToRecyclerView(mListView);
    }

    @Override
    protected void showEmptyView() {
        showEmptyView(R.string.this_folder_is_empty);
    }

    @Override
    protected void showEmptyView(int resId) {
        mEmptyView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mEmptyView.setLoadNoData(resId);
    }

    @Override
    public boolean canReportFirstScreenLoadTime() {
        return false;
    }

    @Override
    public long getEnterTimelineTime() {
        return 0;
    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        ArrayList<FileItem> selectedFiles = new ArrayList<>();
        for (Integer selectedPos : mSelectedItemPositions) {
            if (mAdapter.getSelectedFile(selectedPos) != null) {
                selectedFiles.add(mAdapter.getSelectedFile(selectedPos));
            }
        }

        return selectedFiles;
    }

    @Override
    public boolean isViewMode() {
        return false;
    }

    @Override
    public boolean onBackKeyPressed() {
        getActivity().finish();
        return super.onBackKeyPressed();
    }

    @Override
    public void onItemClick(View view, int position, int type) {
        viewImage(position, view);
    }

    @Override
    public BaseActivity getOwnActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void scrollToPosition(int position) {
        int headerCount = mListView.getHeaderCount();
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition() - headerCount;
        int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition() - headerCount;
        int positionInView = mAdapter.getSectionCursor().toAdapterPosition(position);
        if (positionInView < 0) {
            return;
        }
        Logger.d(TAG, "scroll to position:" + position + " positionInView:" + positionInView);
        Logger.d(TAG, "firstVisiblePosition:" + firstVisiblePosition + " lastVisiblePosition:" + lastVisiblePosition);
        if (firstVisiblePosition <= positionInView && positionInView <= lastVisiblePosition) {
            RecyclerView.ViewHolder viewHolder = mListView.findViewHolderForAdapterPosition(positionInView);
            View imageView = null;
            if (viewHolder != null && viewHolder.itemView != null) {
                imageView = viewHolder.itemView.findViewById(R.id.thumbnail);
                if (imageView != null) {
                    Rect rect = new Rect();
                    imageView.getGlobalVisibleRect(rect);
                    Logger.d(TAG, " send message rect1:" + rect.toString());
                    HandlerRegistry.sendObjectToHandlers(5014, 0, 0, rect);
                }
            }
        } else {
            // An off-screen photo is scrolled to first, and the adapter then estimates its
            // rectangle from the list bounds. isReversed is true when the target lies above the
            // first visible row.
            mListView.scrollToPosition(positionInView);
            Rect listRect = new Rect();
            mListView.getGlobalVisibleRect(listRect);
            boolean isReversed = false;
            if (positionInView < firstVisiblePosition) {
                isReversed = true;
            }
            Rect rect = mAdapter.getItemRect(position, positionInView, listRect, isReversed);
            Logger.d(TAG, " send message rect2:" + rect.toString());
            HandlerRegistry.sendObjectToHandlers(5014, 0, 0, rect);
        }
    }
}
