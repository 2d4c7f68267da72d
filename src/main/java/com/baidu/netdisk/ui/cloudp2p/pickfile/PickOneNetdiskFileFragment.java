/*
 * Lets the user pick cloud files from a browsable netdisk listing and returns them to the calling
 * activity. Launch arguments set the selection limit, whether directories can be chosen, whether
 * the result is JSON, and whether image thumbnail paths are added. Taps, long presses and the
 * adapter's action button all go through onItemChecked. That method either toggles a position in
 * selectedItems or enters a directory, pushing the previous one onto historyDir. onSelectAllClick
 * turns the selected positions into CloudFile objects and finishes the activity with RESULT_OK.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageSize;
import com.baidu.netdisk.base.imageloader.ThumbnailKeyProvider;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudp2p.PIckOneFileAdapter;
import com.baidu.netdisk.util.ToastUtils2;
import com.google.gson.Gson;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class PickOneNetdiskFileFragment extends BaseNetdiskFragment {
    /** 可选最大数量 */
    private int maxCount = 1;
    /** 目录是否可选 */
    private boolean supportSelectDir = false;

    /**
     * When true the result files are serialized with Gson into one string; otherwise they are sent
     * as a parcelable list under the same extra key.
     */
    private boolean returnDataInJson = false;
    /**
     * 返回图片的缩略图
     */
    private boolean needThumbnail = false;

    private Button mEditLeftButton;
    private TextView mEditTitleText;
    private Button mEditRightButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are read before super.onViewCreated so these values are set before the base
        // setup runs.
        Bundle args = getArguments();
        if (args != null) {
            maxCount = args.getInt("extra_select_max_count", 1);
            supportSelectDir = args.getBoolean("extra_select_support_dir", false);
            returnDataInJson = args.getBoolean("extra_return_data_in_json", false);
            needThumbnail = args.getBoolean("extra_return_need_thumbnail", false);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (mAddBtn != null) {
            mAddBtn.setVisibility(View.GONE);
            mAddBtn = null;
        }

        // Checked state is kept in the list with header rows counted, while selectedItems stores
        // adapter positions without them.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mBottomEmptyView.setVisibility(View.GONE);
        // The adapter's per-row action view carries its adapter position as the tag, so it is
        // passed on unshifted and honours supportSelectDir.
        mCursorAdapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer position = (Integer)view.getTag();
                onItemChecked(position, supportSelectDir);
            }
        });
        //非下拉刷新的页面，禁用下拉
        mListView.setIsRefreshable(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (mTitleBar != null && mTitleBar.generalRootView != null) {
            mEditLeftButton = (Button) mTitleBar.generalRootView.findViewById(R.id.edit_left_button);
            mEditRightButton = (Button) mTitleBar.generalRootView.findViewById(R.id.edit_right_button);
            mEditTitleText = (TextView) mTitleBar.generalRootView.findViewById(R.id.edit_title);

            mEditRightButton.setText(R.string.add_file);
            mTitleBar.generalRootView.setBackgroundColor(ThemeSkinLoader.getCurrentResources().getColor(R.color.bg_dn_home_page));
        }
        // Refreshes the title count and button alpha for any selection already held.
        setSelectedNum(selectedItems.size());
    }

    public void setSelectedNum(int num) {
        Resources res = getResources();
        String selectedNum = res.getString(R.string.selected_file_to_edit, num);
        if (mEditTitleText != null)
            mEditTitleText.setText(selectedNum);
        // With nothing selected the confirm button is dimmed to 40% alpha; any selection restores
        // it.
        if (num == 0)
            mEditRightButton.setAlpha(0.4f);
        else
            mEditRightButton.setAlpha(1f);
    }

    /**
     * Takes an adapter position, not a list position. An already selected position is deselected.
     * A new one is added only while below maxCount. A directory that cannot be selected is entered
     * instead. At the limit, the row is unchecked and a toast shows the maximum.
     */
    public void onItemChecked(int position, boolean supportSelectDir) {
        CloudFile file;
        ObjectCursor<CloudFile> item = mCursorAdapter.getItem(position) != null ?
                mCursorAdapter.getItem(position) : null;
        if (item == null) return;

        file = item.createObject();
        if (file == null) return;

        boolean dir = file.isDirectory();
        Integer selected = position;
        // List rows are offset by the header count, e.g. with one header, adapter position 3 maps
        // to list row 4.
        int headerViewsCount = mListView.getHeaderViewsCount();
        if (selectedItems.contains(selected)) { //取消选中
            selectedItems.remove(selected);
            mListView.clearCurrentItemChecked(position + headerViewsCount);
            mCursorAdapter.notifyDataSetChanged(); //update UI
        } else {
            // With maxCount 1 and one file already chosen, any further unselected row, a directory
            // included, hits the limit branch instead of being opened.
            if (selectedItems.size() < maxCount) {
                if (dir && !supportSelectDir) { //目录不可选
                    // Selections are positions in the current listing, so they are dropped before
                    // the listing is replaced.
                    selectedItems.clear();
                    mListView.clearChoices();
                    mShareDirectoryNotificationPresenter.deleteSharedDirectoryRecords(file.path, false);
                    file.setParent(mCurrentDir);

                    // The child directory inherits the owner, shared-subdirectory and image-ready
                    // flags from its parent where it lacks them, before it becomes mCurrentDir.
                    if (file.getOwnerUK() == 0L) file.setOwnerUK(mCurrentDir.getOwnerUK());
                    if (mCurrentDir.isMySharedDirectory()) file.setMySharedSubDirectory(true);
                    if (mCurrentDir.isImageReady()) file.setImageReady(true);
                    // The scroll position and current directory are saved first so going back can
                    // restore them; historyDir size then drives the title bar and cancel
                    // behaviour.
                    pushHistoryListViewPosition();
                    historyDir.push(mCurrentDir);
                    mCurrentDir = file;
                    enterDir(mCurrentDir);
                    updateTitleBar();
                } else {
                    selectedItems.add(selected);
                    mListView.setCurrentItemChecked(position + headerViewsCount);
                    mCursorAdapter.notifyDataSetChanged(); //update UI
                }
            } else {
                mListView.clearCurrentItemChecked(position + headerViewsCount);
                String limitTip = getResources().getString(R.string.selected_file_to_edit, maxCount);
                ToastUtils2.showToast(limitTip);
                return;
            }
        }
        setSelectedNum(selectedItems.size());
    }


    @Override
    protected void updateTitleBar() {
        super.updateTitleBar();
        if (mEditLeftButton != null) {

            // At the root the left button reads Cancel with no background or padding; inside a
            // subdirectory it shows a back icon with 14dp left padding.
            if (historyDir.size() == 0) {
                mEditLeftButton.setText(R.string.cancel);
                mEditLeftButton.setBackgroundResource(0);
                mTitleBar.generalRootView.setPadding(0, 0, 0, 0);
            } else {
                mEditLeftButton.setText("");
                mEditLeftButton.setBackgroundResource(R.drawable.common_titlebar_btn_back);
                mTitleBar.generalRootView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_14dp), 0, 0, 0);
            }
        }
    }

    @Override
    public void onSelectAllClick() {
        Activity a = getActivity();
        if (a == null || a.isFinishing()) return;
        // Does nothing if the activity is gone or nothing is selected; rows whose cursor item is
        // null are skipped.
        if (selectedItems.size() == 0) return;

        ArrayList<CloudFile> data = new ArrayList<CloudFile>();
        for (Integer selected : selectedItems) {
            ObjectCursor<CloudFile> item = mCursorAdapter.getItem(selected) != null ?
                    mCursorAdapter.getItem(selected) : null;
            if (item != null) {
                CloudFile file = item.createObject();
                data.add(file);
            }
        }
        if (data.size() > 0) {
            Intent intent = new Intent();
            // The thumbnail extra is added only when getThumbnailResult returns a string.
            if (needThumbnail) {
                String thumbnail = getThumbnailResult(data);
                if (thumbnail != null)
                    intent.putExtra("extra_select_image_thumbnails", thumbnail);
            }
            if (returnDataInJson) {
                String json = new Gson().toJson(data);
                intent.putExtra("extra_select_files", json);
            } else {
                intent.putParcelableArrayListExtra("extra_select_files", data);
            }
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

    }

    /**
     * Maps each selected image's id to the absolute path of its cached list-size thumbnail, as a
     * JSON string. The cache key is the md5 followed by width and height, e.g. md5 then 300300 for
     * the fallback size. Images without a cache file are left out, and any exception makes it
     * return null.
     */
    private String getThumbnailResult(ArrayList<CloudFile> data) {
        if (needThumbnail) {
            JSONObject object = new JSONObject();
            try {
                ImageSize imageSize = getContext() != null ?
                        (new ThumbnailKeyProvider(getContext())).getSize(ThumbnailSizeType.LIST_THUMBNAIL_SIZE)
                        : new ImageSize(300, 300);
                for (CloudFile cloudFile : data) {
                    if (cloudFile.isImage()) {
                        File cacheFile = ImageLoader.getInstance().getCacheFile(cloudFile.md5 + imageSize.mWidth + imageSize.mHeight);
                        if (cacheFile != null) {
                            object.put(cloudFile.id + "", cacheFile.getAbsolutePath());
                        }
                    }
                }
                return object.toString();
            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    public void onCancelClick() {
        // At the root, cancelling marks the result as cancelled; inside a subdirectory it only
        // clears the selection before the base handling runs.
        if (historyDir.size() == 0) {
            getActivity().setResult(Activity.RESULT_CANCELED);
        } else {
            selectedItems.clear();
            setSelectedNum(selectedItems.size());
            mListView.clearChoices();
        }
        super.onCancelClick();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerViewsCount = mListView.getHeaderViewsCount();
        // A plain tap passes false, so a tapped directory is always entered rather than selected.
        onItemChecked(position - headerViewsCount, false);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int headerViewsCount = mListView.getHeaderViewsCount();
        // A long press honours supportSelectDir, so directories can be selected this way when
        // allowed; the event is always consumed.
        onItemChecked(position - headerViewsCount, supportSelectDir);
        return true;
    }

    @Override
    protected void initListAdapter() {
        mCursorAdapter = new PIckOneFileAdapter(this, mListView, maxCount, supportSelectDir);
    }

    @Override
    public boolean onBackKeyPressed() {
        // Returning false at the root leaves the back key to the caller; otherwise it behaves like
        // cancel.
        if (historyDir.empty())
            return false;
        else {
            onCancelClick();
            return true;
        }
    }

    @Override
    public void onLoadFinished(Loader<ObjectCursor<CloudFile>> loader, ObjectCursor<CloudFile> data) {
        super.onLoadFinished(loader, data);
        // The empty view's upload option is hidden, since this screen only picks files.
        mEmptyView.setUploadVisibility(View.GONE);
    }
}
