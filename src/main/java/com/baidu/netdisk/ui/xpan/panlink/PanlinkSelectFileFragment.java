/*
 * Lets the user browse the cloud drive, pick up to a configured number of files, and send their
 * ids to a smart device through PanlinkPresenter. A row tap, a long press, and the row's action
 * button all reach onItemChecked with an adapter position: a file toggles its selection, while a
 * directory clears the selection and is entered. The title bar's right button sends the selection
 * through onSelectAllClick, and the left button either clears the selection or goes back,
 * depending on depth and selection. A successful send shows a toast and finishes the activity; a
 * failure leaves the page open behind the presenter's dialog.
 */
package com.baidu.netdisk.ui.xpan.panlink;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.base.storage.config.DeviceListEmptyDescConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.xpan.io.IXSmartDevice;

import java.util.ArrayList;
import java.util.List;

public class PanlinkSelectFileFragment extends BaseNetdiskFragment implements IPanlinkListView {

    /**
     * The value is 20 until onCreate replaces it with the server-configured panlinkLimit. It caps
     * the selection and is handed to the adapter.
     */
    private int maxCount = 20;
    private PanlinkPresenter mPresenter;
    private String mUuid;

    private Button mEditLeftButton;
    private TextView mEditTitleText;
    private Button mEditRightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceListEmptyDescConfig deviceListEmptyDescConfig = new DeviceListEmptyDescConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SMART_DEVICE));
        maxCount = deviceListEmptyDescConfig.panlinkLimit;
        // The presenter is bound to this view and to the smart device service looked up by name.
        mPresenter = new PanlinkPresenter(this, (IXSmartDevice) getService("smart_device_service"));
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(ConstantApiFacade.getXPanStatisticsKeys2XpanSelectFileTransformShow());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Without arguments or a uuid there is no target device, so the page closes.
        if (getArguments() == null) {
            activity.finish();
            return;
        }
        mUuid = getArguments().getString(PanlinkSelectFileActivity.EXTRA_UUID);
        if (null == mUuid) {
            activity.finish();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Multiple-choice mode lets the list keep a check state for several files at once.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mBottomEmptyView.setVisibility(View.GONE);
        mCursorAdapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action view's tag holds the adapter position, which is the form
                // onItemChecked expects.
                int position = (Integer) view.getTag();
                onItemChecked(position);
            }
        });
        // Pull-to-refresh is turned off for this picker.
        mListView.setIsRefreshable(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (mTitleBar != null && mTitleBar.createEditModeContainer() != null) {
            mEditLeftButton = (Button) mTitleBar.createEditModeContainer()
                    .findViewById(R.id.edit_left_button);
            mEditRightButton = (Button) mTitleBar.createEditModeContainer()
                    .findViewById(R.id.edit_right_button);
            mEditTitleText = (TextView) mTitleBar.createEditModeContainer()
                    .findViewById(R.id.edit_title);
            mEditRightButton.setText(R.string.panlink_send_file);
        }

        // The title is set from the current selection count once the edit-mode views are found.
        setSelectedNum(selectedItems.size());
    }

    /**
     * 设置标题栏的已选文件数
     */
    public void setSelectedNum(int count) {
        String title;
        if (count == 0) {
            title = getString(R.string.panlink_title_default);
        } else {
            title = getString(R.string.selected_file_to_edit, count);
        }
        if (mEditTitleText != null) {
            mEditTitleText.setText(title);
        }
        // The send button is dimmed to 40% when nothing is selected. This is only visual;
        // onSelectAllClick itself ignores an empty selection.
        mEditRightButton.setAlpha(count == 0 ? 0.4f : 1);
    }

    public void onItemChecked(int index) {
        ObjectCursor<CloudFile> objectCursor = null;
        if (mCursorAdapter.getItem(index) != null) {
            objectCursor = mCursorAdapter.getItem(index);
        }
        if (null == objectCursor) {
            return;
        }
        CloudFile cloudFile = objectCursor.createObject();
        boolean isDirectory = cloudFile.isDirectory();
        // The position is held as an Integer so remove(position) below gets an object, which on a
        // List removes that value rather than the element at that index.
        Integer position = index;
        int headerViewCount = mListView.getHeaderViewsCount();
        if (!selectedItems.contains(position)) {
            // The cap applies only when adding. With maxCount 20 and 20 rows picked, a 21st tap
            // clears that row's check state and shows a toast with 20.
            if (selectedItems.size() >= maxCount) {
                mListView.clearCurrentItemChecked(index + headerViewCount);
                ToastUtils2.showToast(getResources().
                        getString(R.string.selected_file_to_edit, maxCount));
                return;
            }
            if (isDirectory) {
                // 目录不可多选
                selectedItems.clear();
                mListView.clearChoices();

                // Before entering the directory, deleteSharedDirectoryRecords is called for its
                // path. The directory then inherits its parent, the owner UK when its own is 0,
                // and the shared-subdirectory and image-ready flags from the current directory.
                mShareDirectoryNotificationPresenter.deleteSharedDirectoryRecords(cloudFile.path, false);
                cloudFile.setParent(mCurrentDir);
                if (cloudFile.getOwnerUK() == 0) {
                    cloudFile.setOwnerUK(mCurrentDir.getOwnerUK());
                }
                if (mCurrentDir.isMySharedDirectory()) {
                    cloudFile.setMySharedSubDirectory(true);
                }
                if (mCurrentDir.isImageReady()) {
                    cloudFile.setImageReady(true);
                }

                // The list position and the current directory are pushed before mCurrentDir is
                // replaced, so going back can restore both.
                pushHistoryListViewPosition();
                historyDir.push(mCurrentDir);
                mCurrentDir = cloudFile;
                enterDir(mCurrentDir);
                updateTitleBar();
            } else {
                // notifyDataSetChanged rebinds the rows so they reflect the new selection, and the
                // title bar is refreshed.
                selectedItems.add(position);
                mListView.setCurrentItemChecked(index + headerViewCount);
                mCursorAdapter.notifyDataSetChanged();
                updateTitleBar();
            }
        } else {
            selectedItems.remove(position);
            mListView.clearCurrentItemChecked(index + headerViewCount);
            mCursorAdapter.notifyDataSetChanged();
            updateTitleBar();
        }
        // The count in the title is updated after every branch that does not return early.
        setSelectedNum(selectedItems.size());
    }

    @Override
    protected void updateTitleBar() {
        super.updateTitleBar();
        // The left button shows Cancel at the root or whenever files are selected; otherwise it
        // becomes a back arrow with no text.
        if (mEditLeftButton != null) {
            if (historyDir.size() == 0) { // 当前在根目录
                mEditLeftButton.setText(R.string.cancel);
                mEditLeftButton.setBackgroundResource(0);
            } else if (selectedItems.size() > 0) {
                mEditLeftButton.setText(R.string.cancel);
                mEditLeftButton.setBackgroundResource(0);
            } else {
                mEditLeftButton.setText("");
                mEditLeftButton.setBackgroundResource(R.drawable.common_titlebar_btn_back);
            }
        }
    }

    @Override
    public void onSelectAllClick() {
        Activity activity = getActivity();
        // A send starts only with a live activity and a non-empty selection, and null rows are
        // skipped when ids are collected. The click event is recorded even when nothing is sent.
        if (activity != null && !activity.isFinishing() && selectedItems.size() != 0) {
            List<Long> ids = new ArrayList<>();
            for (Integer position : selectedItems) {
                if (null != mCursorAdapter.getItem(position)) {
                    ids.add(mCursorAdapter.getItem(position).createObject().id);
                }
            }
            mPresenter.sendFiles(mUuid, ids);
        }

        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(ConstantApiFacade.getXPanStatisticsKeys2XpanSelectFileTransformClick());
    }

    @Override
    public void onCancelClick() {
        // Inside a directory with files selected, the first press only clears the selection and
        // stays on the page. After that, or at the root, the parent's cancel behaviour runs.
        if (historyDir.size() == 0 || selectedItems.size() <= 0) {
            super.onCancelClick();
        } else {
            selectedItems.clear();
            setSelectedNum(selectedItems.size());
            mListView.clearChoices();
            mCursorAdapter.notifyDataSetChanged();
            updateTitleBar();
        }
    }

    /**
     * 文件列表项单击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is converted to an adapter position by subtracting the header count.
        onItemChecked(position - mListView.getHeaderViewsCount());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        onItemChecked(position - mListView.getHeaderViewsCount());
        // Returning true marks the long press as handled after it toggles the row like a tap.
        return true;
    }

    @Override
    protected void initListAdapter() {
        // The adapter receives maxCount at the moment it is created.
        mCursorAdapter = new PanlinkFileAdapter(this, mListView, maxCount);
    }

    @Override
    public void sendFinished(boolean success) {
        Activity activity = getActivity();
        // On failure the page stays open, since the presenter has already shown an error dialog.
        if (!success || activity == null) {
            return;
        }
        // The application context lets the toast outlive the activity that finishes on the next
        // line.
        ToastUtils2.showLongToast(activity.getApplicationContext(), activity.getText(R.string.panlink_send_successed));
        activity.finish();
    }
}
