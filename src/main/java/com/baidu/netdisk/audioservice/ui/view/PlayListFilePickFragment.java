/*
 * Lets the user pick cloud files, but not directories, to add to a play list, and reports the pick
 * through an in-process local broadcast of ACTION_PICK_FILES. On confirm, the selected rows become
 * PluginCloudFile objects sent under the "com.baidu.netdisk.EXTRA_FILE_BEAN" extra. Leaving the
 * picker sends an empty list plus a "user_finish_picker_activity" flag. Directory rows are
 * excluded everywhere: select-all, the operable count, the all-selected test and entering edit
 * mode.
 */
package com.baidu.netdisk.audioservice.ui.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.plugins.FileDirectory;
import com.baidu.netdisk.plugins.HeadViewType;
import com.baidu.netdisk.plugins.PluginCloudFile;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileActivity;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileFragment;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** 将网盘文件添加至播放列表 */
public class PlayListFilePickFragment extends PickCloudFileFragment implements
        View.OnClickListener {
    public static final String TAG = "PlayListFilePickFragment";

    // 接收添加音频文件
    public static final String ACTION_PICK_FILES = "ACTION_PICK_FILES";

    @Override
    protected void initBottomBar(View parentView) {
        // The custom bottom layout must be inflated before setupBottomBar runs, because that
        // method looks up views that exist only inside the inflated layout.
        ViewStub stub = (ViewStub)parentView.findViewById(R.id.bottom_view_stub);
        stub.setLayoutResource(R.layout.play_list_file_pick_bottom);
        stub.inflate();

        setupBottomBar();
    }

    @Override
    protected void setupBottomBar() {
        mBottomBarView = (LinearLayout)findViewById(R.id.root_bottom_bar);
        // The bar starts hidden, and the add button inside it sends its clicks to this fragment's
        // onClick.
        mBottomBarView.setVisibility(View.GONE);

        mButtonConfirm = (Button)findViewById(R.id.add_btn);
        mButtonConfirm.setOnClickListener(this);
    }

    /**
     * 添加文件按钮
     * 
     * @param view
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onConfirmBtnClick() {
        ArrayList<PluginCloudFile> retData;// 选中文件list
        // 获取文件数据
        ArrayList<Integer> selectedItemsPosition = getSelectedItemsPosition();
        // The list is sized to the selection, but positions whose item is null are skipped, so it
        // can end up shorter than the selection.
        retData = new ArrayList<PluginCloudFile>(selectedItemsPosition.size());
        Iterator<Integer> iterator = selectedItemsPosition.iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            CloudFile file = getItem(position);
            if (null == file) {
                continue;
            }
            // Each selected file is reduced to its path, server MD5, file id and size, which is
            // what the broadcast receiver gets.
            final PluginCloudFile item = new PluginCloudFile(file.getFilePath(), file.getServerMD5(),
                    file.getFileId(), file.getSize());
            retData.add(item);
        }

        returnResultOnClick(retData);
    }

    @Override
    protected void onHeadViewClick() {
        // 打开文件选择界面
        Intent intent = new Intent();
        // The caller's extras are copied first so the putExtra calls below override any keys they
        // share.
        intent.putExtras(getActivity().getIntent());
        intent.setClass(getContext(), PickCloudFileActivity.class);
        intent.putExtra("head_view_type_extra", HeadViewType.HIDE.getValue());
        intent.putExtra("category_extra", mHeadViewType.getValue());
        intent.putExtra("file_directory_extra", FileDirectory.HIDE.getValue());
        intent.putExtra("activity_by_head_view_open", true);
        intent.putExtra("choose_finish_activity", mChooseFinishActivity);

        // floating_text_extra can arrive through the copied extras, so it is removed and the new
        // picker does not receive it.
        if (intent.hasExtra("floating_text_extra")) {
            intent.removeExtra("floating_text_extra");
        }
        getActivity().startActivity(intent);

    }

    @Override
    public void showEditModeView(int position) {
        // position counts adapter rows only, while the list also holds header rows. With one
        // header, adapter position 0 is list row 1.
        int truePosition = position + mListView.getHeaderViewsCount();
        ObjectCursor _cursor = (ObjectCursor)mListView.getItemAtPosition(truePosition);

        CloudFile cloudFile = (CloudFile)_cursor.createObject();
        // Directories return here, so long-pressing one never enters edit mode.
        if (cloudFile.isDirectory()) {
            return;
        }

        super.showEditModeView(position);
    }

    /** 重写全选，更改切换模式下的按钮文案 */
    @Override
    protected void selectAll() {
        super.selectAll();

        // After the base select-all, the label is replaced with the fixed add-to-play-list text
        // rather than a count.
        setBottomConfirmText(getResources().getString(R.string.quick_action_add_to_play_list_from_pick));
    }

    @Override
    protected void updateConfirmBtnNum() {
        // When mSelectMaxCount is zero or less, the label is left unchanged. Otherwise it gets the
        // same fixed text as selectAll.
        if (mSelectMaxCount <= 0)
            return;

        setBottomConfirmText(getResources().getString(R.string.quick_action_add_to_play_list_from_pick));
    }

    /**
     * 添加按钮点击事件处理
     * 
     * @param selectedFiles
     */
    @Override
    protected void returnResultOnClick(ArrayList<PluginCloudFile> selectedFiles) {
        returnResult(selectedFiles);

        // The broadcast has already been sent, so the activity finishes only after the result is
        // delivered, and only when mChooseFinishActivity is set.
        if (mChooseFinishActivity) {
            getActivity().finish();
        }
    }

    @Override
    protected void returnResult(final ArrayList<PluginCloudFile> files) {
        Intent intent = new Intent(ACTION_PICK_FILES).putParcelableArrayListExtra(
                "com.baidu.netdisk.EXTRA_FILE_BEAN", files);

        // LocalBroadcastManager delivers only inside this app process, so the receiver must
        // register through LocalBroadcastManager too.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    protected void returnBackResult() {
        Intent intent = new Intent(ACTION_PICK_FILES).putParcelableArrayListExtra(
                "com.baidu.netdisk.EXTRA_FILE_BEAN",
                new ArrayList<PluginCloudFile>(0));
        // The flag lets a receiver tell leaving the picker apart from confirming an empty
        // selection, since both carry an empty list.
        intent.putExtra("user_finish_picker_activity", true);

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    protected void initAdapter() {
        mCursorAdapter = new PlayListFilePickAdapter(this, mListView, mSelectMode);
    }

    /** 重写此方法，选中时跳过目录 */
    @Override
    public void selectSupportItem() {

        // For example, with 5 rows and directories at indexes 1 and 3, indexes 0, 2 and 4 are
        // selected. Each list row is checked at index plus the header count.
        int childCount = mCursorAdapter.getCount();
        for (int index = 0; index < childCount; index++) {
            if (!isDirectory(index)) {
                selectedItems.add(index);
                mListView.setCurrentItemChecked(mListView.getHeaderViewsCount() + index);
            }
        }
    }

    /** 获取可操作的条目个数（实际为单个文件数）*/
    @Override
    public int getOperableCount() {
        int fileCount = 0;

        // With no adapter yet, 0 is returned before getCount is called.
        if (mCursorAdapter == null) {
            return 0;
        }
        int childCount = mCursorAdapter.getCount();

        for (int index = 0; index < childCount; index++) {
            if (isDirectory(index)) {
                continue;
            }
            fileCount++;
        }

        return fileCount;
    }

    /** 判断是否全选（实际为单个文件数量与选中条目数是否相同*/
    @Override
    protected boolean isAllItemSelected() {
        // 非编辑模式时不算全选
        if (isViewMode) {
            return false;
        }
        int totalCount = mCursorAdapter.getCount();
        // An empty list never counts as all selected.
        if (totalCount == 0) {
            return false;
        }

        int fileCount = 0;
        for (int index = 0; index < totalCount; index++) {
            if (isDirectory(index)) {
                continue;
            }
            fileCount++;
        }

        int selectedCount = selectedItems.size();

        // For example, with 5 rows and 2 directories, fileCount is 3, so exactly 3 selected items
        // are needed. A list of only directories gives fileCount 0 and returns false.
        return fileCount != 0 && selectedCount == fileCount;
    }

    private boolean isDirectory(int index) {
        // The adapter's item at that index is read as a cursor row, and its "isdir" column is
        // looked up by name. The adapter, by contrast, reads the flag by position.
        return CloudFileContract.isDirectory((mCursorAdapter.getItem(index))
                .getInt(mCursorAdapter.getItem(index).getColumnIndex(
                        "isdir")));
    }

    /** 设置空结果视图 */
    @Override
    public void setAudioEmptyView() {
        // Only sets the text and drawable resources used for the empty-result view.
        mEmptyText = R.string.empty_audio_new;
        mEmptyDrawable = R.drawable.empty_audio;
    }
}
