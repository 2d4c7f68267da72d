/*
 * Lists the images of one media-store bucket in a four-column grid and returns the user's picks to
 * the calling activity. onCreate reads the bucket id and selection limit from the arguments, and a
 * cursor loader queries the external image store for that bucket, newest first. Each loaded cursor
 * goes to the adapter, and an empty view covers the grid when there are no rows. The adapter
 * reports selection changes through onSelect, which updates the bottom bar counts. Previews are
 * opened with the same query and order so positions line up, and their result either replaces the
 * selection or finishes with the chosen file paths.
 */
package com.baidu.netdisk.ui.localfile.aiapps;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.component.filesystem.caller.SwanImagePreviewCaller;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.xpan.grid.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.HashSet;

/**
 * aiapps 选择本地图片界面
 *
 */
public class SwanPickLocalImageFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        SwanPickLocalImageAdapter.ISwanImageOperate {
    private static final String TAG = "AiAppsSelectLocalImageFragment";
    public static final int REQUEST_CODE_SELECT_IMAGE = 1;

    public static final String BUCKET_ID = "bucket_id";
    public static final String BUCKET_NAME = "bucket_name";
    public static final String MAX_COUNT = "max_count";

    /**
     * Newest modification first. The same order is given to the preview, so adapter positions and
     * preview positions refer to the same rows.
     */
    private static final String PHOTO_PREVIEW_SORT_BY = Media.DATE_MODIFIED + " DESC";
    private static final int LOADER_ID = 0;
    private static final int SPAN_COUNT = 4;

    private RecyclerView mDataView;
    private View mEmptyScrollView;
    private EmptyView mEmptyView;

    private Button mDoneButton;
    private TextView mDesTextView;
    private Button mPreViewButton;
    private int mMaxCount;
    private String mBucketId;
    private String mSelection;
    private String[] mSelectionArgs;
    private SwanPickLocalImageAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mBucketId stays null and mMaxCount stays 0.
        Bundle args = getArguments();
        if (args != null) {
            mBucketId = args.getString(BUCKET_ID);
            mMaxCount = args.getInt(MAX_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loader is started here, but onLoadFinished writes to mAdapter, which is created
        // later in onViewCreated.
        getLoaderManager().initLoader(LOADER_ID, null, this);
        return inflater.inflate(R.layout.fragment_aiapp_select_localimages, null , false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loader registered under LOADER_ID.
        destroyLoader();
    }

    /**
     * 销毁loader
     */
    private void destroyLoader() {
        getLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The empty view shows a loading message until onLoadFinished chooses between the grid and
        // the empty state.
        mEmptyView.setLoading(R.string.loading);
    }

    /**
     * 初始化UI
     *
     * @param view
     *         根节点
     */
    private void initView(View view) {
        mEmptyScrollView = view.findViewById(R.id.empty_scroll);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);

        mDataView = (RecyclerView) view.findViewById(R.id.data_list);
        // SPAN_COUNT goes to both the grid and the adapter, so cell width matches column width.
        mDataView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mDataView.addItemDecoration(new GridSpacingItemDecoration());

        // mMaxCount must already be set by onCreate, since the adapter keeps its own copy of the
        // limit.
        mAdapter = new SwanPickLocalImageAdapter(SPAN_COUNT, mMaxCount, this);
        mDataView.setAdapter(mAdapter);

        inflateBottomBar(view);
    }

    /**
     * 隐藏空视图
     */
    private void hideEmptyView() {
        mEmptyScrollView.setVisibility(View.GONE);
        mDataView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        showEmptyView(R.string.this_folder_is_empty);
    }

    /**
     * 显示空视图
     */
    private void showEmptyView(int msgId){
        mDataView.setVisibility(View.GONE);
        mEmptyView.setLoadNoData(msgId);
        mEmptyScrollView.setVisibility(View.VISIBLE);
    }

    private void inflateBottomBar(View rootView) {
        ViewStub stub = (ViewStub) rootView.findViewById(R.id.bottom_view_stub);
        // The bottom bar lives in the stub's layout, so the stub must be inflated before its
        // buttons are looked up below.
        stub.inflate();

        rootView.findViewById(R.id.root).setBackgroundColor(getResources().getColor(R.color.white));

        mDoneButton = (Button) rootView.findViewById(R.id.button_done);
        mPreViewButton = (Button) rootView.findViewById(R.id.button_preview);
        mPreViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview button always starts at the first image.
                viewPic(v, 0);
            }
        });

        mPreViewButton.setVisibility(View.VISIBLE);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishForResult();
            }
        });

        mDesTextView = (TextView) rootView.findViewById(R.id.tv_select_des);
        mDesTextView.setTextColor(getResources().getColor(R.color.dark_gray_99));
        // Starts with zero picks, which leaves the done button disabled.
        updateSelectSizeView(0);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Kept in fields because viewPic passes the same selection and arguments to the preview.
        mSelection = Media.BUCKET_ID + " = ?";
        mSelectionArgs = new String[]{String.valueOf(mBucketId)};
        DatabaseCursorLoader loader = new DatabaseCursorLoader(getContext(), Media.EXTERNAL_CONTENT_URI,
                new String[]{Media._ID, MediaStore.Images.Media.DATA}, mSelection,
                mSelectionArgs, PHOTO_PREVIEW_SORT_BY);
        // Sets a 400 ms throttle on reload delivery.
        loader.setUpdateThrottle(400);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor is treated as an empty folder.
        if (cursor == null) {
            stopLoading(0);
            return;
        }

        // Replaces the adapter's rows; the adapter's selected positions are not touched here.
        mAdapter.swapCursor(cursor);
        stopLoading(cursor.getCount());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Shows the grid when there is at least one row, otherwise the empty-folder message.
     */
    protected void stopLoading(int totalSize) {
        KernelLog.d(TAG, " startLoading: ");
        if (totalSize > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    /**
     * 查看大图
     * @param v
     *               被点击的视图
     * @param position
     *               跳转到某一张图片
     */
    @Override
    public void viewPic(View v, int position) {
        String fromSource = "";
        // The preview receives the live selection set and the limit. Its answer comes back to
        // onActivityResult under REQUEST_CODE_SELECT_IMAGE.
        SwanImagePreviewCaller.openSwanSelectImagePreviewActivity(this, new PreviewBeanLoaderParams(Media.EXTERNAL_CONTENT_URI, null,
                mSelection, mSelectionArgs, PHOTO_PREVIEW_SORT_BY, position,
                SwanImagePreviewCaller.getImagePagerActivity2SwanImage()),
                mAdapter.getSelectedPositions(), REQUEST_CODE_SELECT_IMAGE, position, mMaxCount, fromSource);
    }

    @Override
    public void onSelect(boolean select, int position, int selectedCount) {
        updateSelectSizeView(selectedCount);
    }

    private void updateSelectSizeView(int count) {
        // For example, with 3 picks and a limit of 9, the done text is formatted with 3 and 9;
        // with 0 picks the button is disabled.
        mDoneButton.setEnabled(count > 0);
        mDesTextView.setText(getString(R.string.aiapps_select_image, count));
        mDoneButton.setText(getString(R.string.aiapps_select_image_done, count, mMaxCount));
    }

    /**
     * 结束界面-->回调结果
     */
    private void finishForResult() {
        Activity activity = getActivity();
        // Does nothing when there is no live host activity to receive the result.
        if (activity == null || activity.isFinishing()) {
            return;
        } else {
            Intent intent = new Intent();
            // Paths come from the adapter's current cursor under the "com.torsavio.RESULT" key.
            intent.putStringArrayListExtra("com.torsavio.RESULT", mAdapter.getSelectedImagePaths());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
            // The preview returns its own selection set, which replaces the adapter's set.
            Serializable set = data.getSerializableExtra(SwanImagePreviewCaller.getSwanPickLocalImagePagerActivity2ExtraSelectedItemPositions());
            // Any extra that is not a HashSet leaves the selection unchanged.
            if (set instanceof HashSet) {
                mAdapter.setSelectedPositions((HashSet) set);
                // On cancel, the grid stays open with updated counts. On OK, this screen finishes
                // at once with the paths of the returned selection.
                if (resultCode == Activity.RESULT_CANCELED) {
                    updateSelectSizeView(((HashSet) set).size());
                } else if (resultCode == Activity.RESULT_OK) {
                    finishForResult();
                }
            }
        }
    }
}
