/*
 * Shows the local images of one media bucket in a drag-selectable grid so the user can pick images
 * to upload. An ImageLoader built for the bucket id delivers a pair of cursors. The adapter's
 * current tab state picks which cursor the grid shows, selections made before a reload are
 * restored by file path, and both cursor counts are reported to the tab listener. A tap toggles
 * selection, opening a picture shows a full-screen preview, and a long press starts drag
 * selection. A scroll handler is registered with HandlerRegistry when the view is created and
 * removed in onDestroy; it answers position requests by posting the on-screen rect of the
 * requested cell.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.cloudimage.ui.timeline.ScrollToPositionHandler;
import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.localfile.decode.ImageLoader;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.ui.widget.dragselectview.DragSelectGridView;

import java.util.ArrayList;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext;

public class UploadFileImageFragment extends UploadFileListBaseFragment<UploadFileImageAdapter>
        implements LoaderManager.LoaderCallbacks<Pair<? extends Cursor, ? extends Cursor>>
        , ScrollToPositionHandler.IScrollToPositionListener, IDragSelectListener, UploadFileImageAdapter.OnClickListener {

    private static final String TAG = "UploadFileImageFragment";
    private DragSelectGridView gridView;
    /**
     * The bucket that both the loader and the preview query are limited to. It is read from the
     * arguments in onCreate and stays null if no arguments were set.
     */
    private String mBucketId;
    private final ScrollToPositionHandler mScrollHandler = new ScrollToPositionHandler(this);
    /**
     * While this is true, a selection tap or long press opens the gesture guide screen unless the
     * stored key_select_pic_gesture_guide_shown flag is already set.
     */
    private boolean mShowSelectPicGestureGuide = true;

    private static final String PHOTO_PREVIEW_SORT_BY = "datetaken DESC";

    public UploadFileImageFragment() {
    }

    public static UploadFileImageFragment newInstance(String bucketId) {
        UploadFileImageFragment fragment = new UploadFileImageFragment();
        Bundle bundle = new Bundle();
        // The key is spelled buket_id and must match the key read back in onCreate.
        bundle.putString("buket_id", bucketId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so mBucketId is already set when the base
        // class's onCreate runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBucketId = bundle.getString("buket_id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLoader(int whichToSelect, Bundle args) {
        // The loader id comes from the base class and args is ignored; onCreateLoader reads the
        // bucket from the field instead.
        getLoaderManager().initLoader(whichToSelect, null, this);
    }

    @Override
    protected void restartLoader(int whichToSelect, Bundle args) {
        getLoaderManager().restartLoader(whichToSelect, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_file_image_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mUploadAdapter is first assigned here. onLoadFinished and the click handlers use it with
        // no null check, so they rely on this having run.
        mUploadAdapter = new UploadFileImageAdapter(getContext());
        mUploadAdapter.setOnClickListenert(this);
        gridView = (DragSelectGridView) view.findViewById(R.id.folder_grid);
        gridView.setAdapter(mUploadAdapter);
        gridView.setEmptyView(mEmptyView);
        gridView.setDragSelectListener(this);
        // Pairs with the unregister call in onDestroy, so the handler only receives messages while
        // the fragment is alive.
        registerScrollHandler();
    }

    @Override
    public Loader<Pair<? extends Cursor, ? extends Cursor>> onCreateLoader(int i, Bundle bundle) {
        // Every loader id builds the same ImageLoader for the current bucket; the id only tells
        // loaders apart inside the manager.
        return new ImageLoader(getContext(), mBucketId);
    }

    @Override
    public void onLoadFinished(Loader<Pair<? extends Cursor, ? extends Cursor>> pairLoader, Pair<? extends Cursor, ? extends Cursor> pair) {
        Logger2.d(TAG, "load finish一次");
        // Tab state 0 shows pair.second and any other state shows pair.first. The empty view
        // appears when the chosen cursor is missing or has no rows, but a non-null pair still
        // swaps that cursor in.
        if (mUploadAdapter.getCurrentTabState() == 0) {
            if (pair == null || pair.second == null || pair.second.getCount() == 0) {
                showEmptyView();
            }
            if (pair != null) {
                mUploadAdapter.swapCursor(pair.second);
                selectOldPics(pair.second);
            }
        } else {
            if (pair == null || pair.first == null || pair.first.getCount() == 0) {
                showEmptyView();
            }
            if (pair != null) {
                mUploadAdapter.swapCursor(pair.first);
                selectOldPics(pair.first);
            }
        }
        // Counts are reported crosswise: pair.first goes to tab 1 and pair.second to tab 0,
        // matching the cursor each tab state displays.
        if (mTabChangeListener != null && pair != null) {
            if (pair.first != null) {
                mTabChangeListener.onTabCountChanged(1, pair.first.getCount());
            }
            if (pair.second != null) {
                mTabChangeListener.onTabCountChanged(0, pair.second.getCount());
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Pair<? extends Cursor, ? extends Cursor>> pairLoader) {

    }

    @Override
    public void setDragSelected(int position, boolean selected) {
        if (selected) {
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(), mUploadAdapter.getCount());
        }
        mUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void dragSelectEnd(int dragStartPosition, int dragEndPosition) {

    }

    /**
     * 刷新图片时重新选中旧的图片
     *
     * @param cursor
     */
    public void selectOldPics(Cursor cursor) {
        // The old selection is captured before it is cleared, then matched by file path against
        // the new cursor. Each old file selects at most the first row with the same path, and old
        // files that are no longer present are dropped. The cost is the number of old selections
        // times the number of cursor rows.
        ArrayList<FileItem> oldFiles = mUploadAdapter.getSelectedFiles();
        mUploadAdapter.removeAllSelectedPositions();
        for (FileItem fileItem : oldFiles) {
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.moveToPosition(i)) {
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    if (fileItem.getFilePath() != null && fileItem.getFilePath().equals(path)) {
                        mUploadAdapter.addSelectedPosition(i);
                        break;
                    }
                }
            }
        }
        mUploadAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            // Here the count is reported against getSelectableCount, while the tap and drag paths
            // report against getCount.
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(), mUploadAdapter.getSelectableCount());
        }
    }

    @Override
    public void selectImg(View view, int position) {

        Logger2.d(TAG, "选中图片，pos: " + position);
        // The guide opens on every tap while the stored flag is false; nothing in this class sets
        // the flag.
        if(mShowSelectPicGestureGuide && !AppConfig4.getInstance().getBoolean(
                "key_select_pic_gesture_guide_shown", false)) {
            startActivity(new Intent(getContext(), ImageApiCaller.getSelectPicGestureGuideActivity()));
        }
        View foreground = view.findViewById(R.id.forgound);
        // The current state is read from the tapped view's foreground, not from the adapter, and
        // inverted to get the new state.
        boolean isSelected = !foreground.isSelected();
        if (isSelected) {
            // Only a new selection is checked. If the listener rejects the file name, the method
            // returns before it changes the views or the adapter. Deselection, or a missing item
            // or listener, always goes ahead.
            FileItem selectedItem = mUploadAdapter.getSelectedFile(position);
            if (selectedItem != null) {
                if (mSelectChangeListener != null) {
                    if (!mSelectChangeListener.isSelectable(selectedItem.getFileName())) {
                        return;
                    }
                }
            }
        }
        foreground.setSelected(isSelected);
        view.findViewById(R.id.imageview_checkbox).setSelected(isSelected);
        if (isSelected) {
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(), mUploadAdapter.getCount());
        }
        mUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void viewPic(View view, int colRow) {
        Logger2.d(TAG, "查看图片，pos: " + colRow);
        Rect toRect = new Rect();
        view.getGlobalVisibleRect(toRect);
        // Uses the same convention as onLoadFinished, where tab state 0 is the all tab.
        boolean isAllTab = mUploadAdapter.getCurrentTabState() == 0 ? true : false;
        String pageName = "manual_entry_upload_choose_photo";
        String event = "photo_preview";
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(pageName + '_' + event);

        // The preview queries the whole bucket ordered by datetaken descending and opens at index
        // colRow, so colRow is taken to be the cell's position in that same order.
        String input[] = {mBucketId};
        Activity activity = getActivity();
        // This check comes after the statistics event, so the event is logged even when the
        // fragment has no activity.
        if (activity == null) {
            return;
        }
        // The youth app takes a separate path. It first gets a value asynchronously through
        // ImagePreviewContext and opens its own preview inside the callback, without the view
        // rect. The normal path passes the cell's on-screen rect in ImagePreviewExtras.
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            ImagePreviewContext.getUploadImage(integer -> {
                ImagePreviewContext.openSelectImagePreview(activity,
                        new PreviewBeanLoaderParams(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                                MediaStore.Images.Media.BUCKET_ID + " =? ",
                                input, PHOTO_PREVIEW_SORT_BY, colRow, integer),-1);
                return null;
            });
            return;
        }

        ImagePreviewExtras extras = new ImagePreviewExtras();
        extras.viewRect = toRect;
        ImageApiCaller.openImagePreviewActivity(activity,
                new PreviewBeanLoaderParams(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                        MediaStore.Images.Media.BUCKET_ID + " =? ",
                        input, PHOTO_PREVIEW_SORT_BY, colRow,ImageApiCaller.getImagePagerActivity2UploadImage(), isAllTab),
                true, null, -1, colRow, extras);
    }

    @Override
    public void onItemLongClick(int position) {
        if(mShowSelectPicGestureGuide && !AppConfig4.getInstance().getBoolean(
                "key_select_pic_gesture_guide_shown", false)) {
            startActivity(new Intent(getContext(), ImageApiCaller.getSelectPicGestureGuideActivity()));
        }
        setDragSelected(position, true);
        gridView.dragToStartSelect(true, position);
    }

    private void registerScrollHandler() {
        HandlerRegistry.registerHandler(mScrollHandler);
    }

    private void unRegisterScrollHandler() {
        HandlerRegistry.unregisterHandler(mScrollHandler);
    }


    @Override
    public void scrollToPosition(int picPosition) {
        int firstVisiblePosition = gridView.getFirstVisiblePosition();
        int lastVisiblePosition = gridView.getLastVisiblePosition();

        // Negative positions are ignored. The visible range is read before this check, but nothing
        // is sent for a negative position.
        if (picPosition < 0) {
            return;
        }

        Logger2.d(TAG, "scroll to position:" + picPosition);
        Logger2.d(TAG, "firstVisiblePosition:" + firstVisiblePosition + " lastVisiblePosition:" + lastVisiblePosition);

        // A visible target reports the real on-screen rect of its thumbnail, found through the
        // view whose tag equals the position. If no view or thumbnail is found, nothing is sent.
        if (firstVisiblePosition <= picPosition && picPosition <= lastVisiblePosition) {
            //目标屏幕可见
            View itemView = gridView.findViewWithTag(picPosition);
            View itemImageView = null;
            if (itemView != null)
                itemImageView = itemView.findViewById(R.id.thumbnail);
            if (itemImageView != null) {
                Rect rect = new Rect();
                itemImageView.getGlobalVisibleRect(rect);
                Logger2.d(TAG, " send message rect1:" + rect.toString());
                //发送目标view的位置
                HandlerRegistry.sendObjectToHandlers(5014, 0, 0, rect);
            }
        } else {
            //目标屏幕不可见
            //列表滚动到对应的屏幕
            gridView.smoothScrollToPosition(picPosition);
            // For an off-screen target, the smooth scroll has only just started, so the rect sent
            // is not measured. The adapter estimates it at the grid edge the scroll moves toward.
            Rect rect = new Rect();
            gridView.getGlobalVisibleRect(rect);
            boolean isScrollUp = picPosition < firstVisiblePosition ? true : false;
            // The estimate uses the grid's visible rect, the scroll direction, the column width, a
            // fixed 71dp value converted to pixels and the column count; e.g. a target above the
            // first visible cell sets isScrollUp to true.
            Rect rect2 = mUploadAdapter.getEdgeItemViewRect(
                    picPosition, rect, isScrollUp, gridView.getColumnWidth(), DimensionUtils.dip2px(getContext(), 71f), gridView.getNumColumns());
            Logger2.d(TAG, " send message rect2:" + rect2.toString());
            //发送估算出的边缘view位置rect2
            HandlerRegistry.sendObjectToHandlers(5014, 0, 0, rect2);
        }
    }

    public boolean isShowSelectPicGestureGuide() {
        return mShowSelectPicGestureGuide;
    }

    public void setShowSelectPicGestureGuide(boolean showSelectPicGestureGuide) {
        this.mShowSelectPicGestureGuide = showSelectPicGestureGuide;
    }

    @Override
    public BaseActivity getOwnActivity() {
        return (BaseActivity)getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the scroll handler so HandlerRegistry stops delivering position messages to this
        // fragment.
        unRegisterScrollHandler();
    }

}
