/*
 * Lets a caller pick files of a single category and returns them in the activity result as
 * PluginCloudFile entries under the EXTRA_FILE_BEAN key. Directory rows are kept out of selection:
 * the adapter hides their check marks, showEditModeView ignores them, and select-all and the
 * operable count skip them, so "all selected" means all non-directory rows. On confirm, the
 * selected rows that match mCategory are converted, RESULT_OK is set, and the activity finishes
 * only if mChooseFinishActivity is set. Backing out sets RESULT_CANCELED with an empty list, and
 * tapping the head view opens a fresh PickCloudFileActivity built from the same extras.
 */
package com.baidu.netdisk.ui.xpan.file;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.plugins.FileDirectory;
import com.baidu.netdisk.plugins.HeadViewType;
import com.baidu.netdisk.plugins.PluginCloudFile;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileActivity;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileFragment;

import java.util.ArrayList;

/**
 * swan or plugin选择小程序使用的分类文件选择列表
 *
 */
public class XPanCategoryFilePickFragment extends PickCloudFileFragment implements View.OnClickListener {

    public static final String TAG = "XPanCategoryFilePickFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabPosition(-1);
    }

    @Override
    protected void initParam() {
        super.initParam();
        // An analytics event is recorded only when the screen was launched with a non-empty
        // swan_app_id. It logs the category and the maximum selection count as strings.
        if (getActivity() != null
                && getActivity().getIntent() != null) {
            String swanAppId = getActivity().getIntent().getStringExtra("swan_app_id");
            if (!TextUtils.isEmpty(swanAppId)) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .recordEvent("aiapps_select_category_file_click",
                                swanAppId,
                                String.valueOf(mCategory),
                                String.valueOf(mSelectMaxCount));
            }
        }
    }

    @Override
    protected void onConfirmBtnClick() {
        ArrayList<Integer> selectedPositions = getSelectedItemsPosition();
        ArrayList<PluginCloudFile> intentList = new ArrayList<>(selectedPositions.size());
        for (Integer position : selectedPositions) {
            CloudFile file = getItem(position);
            // Null rows and rows from another category are dropped, so the result can be shorter
            // than the selection. For example, three selected positions with one mismatch give a
            // list of two.
            if (file == null || file.getCategory() != mCategory) {
                continue;
            }
            PluginCloudFile cloudFile = new PluginCloudFile(file.getFilePath(),
                    file.getServerMD5(),
                    file.getFileId(), file.getSize());
            intentList.add(cloudFile);
        }
        // Going through returnResultOnClick means that finishing the activity follows the
        // mChooseFinishActivity flag.
        returnResultOnClick(intentList);
    }

    @Override
    protected void onHeadViewClick() {
        Intent intent = new Intent();
        // All extras of the current intent are copied first. The lines below then hide the head
        // view and the directory, set the category from mHeadViewType, and remove
        // floating_text_extra so it is not carried into the new screen.
        intent.putExtras(getActivity().getIntent());
        intent.setClass(getContext(), PickCloudFileActivity.class);
        intent.putExtra("head_view_type_extra", HeadViewType.HIDE.getValue());
        intent.putExtra("category_extra", mHeadViewType.getValue());
        intent.putExtra("file_directory_extra", FileDirectory.HIDE.getValue());
        intent.putExtra("activity_by_head_view_open", true);
        intent.putExtra("choose_finish_activity", mChooseFinishActivity);
        if (intent.hasExtra("floating_text_extra")) {
            intent.removeExtra("floating_text_extra");
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void showEditModeView(int position) {
        // showEditModeView receives an adapter position, so the header count is added to address
        // the same row in the list view.
        CloudFile cloudFile = ((ObjectCursor<CloudFile>) mListView.getItemAtPosition(
                position + mListView.getHeaderViewsCount())).createObject();
        if (cloudFile.isDirectory()) {
            return;
        }
        super.showEditModeView(position);
    }

    @Override
    protected void returnResultOnClick(ArrayList<PluginCloudFile> list) {
        returnResult(list);
        // The result is set before the activity finishes. Without the flag the activity stays open
        // with its result already recorded.
        if (mChooseFinishActivity && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void returnResult(ArrayList<PluginCloudFile> list) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN", list);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    protected void returnBackResult() {
        Intent intent = new Intent();
        // An empty list is sent rather than no extra, so a receiver reading EXTRA_FILE_BEAN gets a
        // list even on cancel.
        ArrayList<PluginCloudFile> list = new ArrayList<>(0);
        intent.putParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN", list);
        // 用以区分是否用户主动点击返回键
        intent.putExtra("user_finish_picker_activity", true);
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_CANCELED, intent);
        }
    }

    @Override
    protected void initAdapter() {
        // This adapter supplies the directory-aware row binding that the selection rules here rely
        // on.
        mCursorAdapter = new XPanCategoryFilePickAdapter(this, mListView, mSelectMode);
    }

    @Override
    public void selectSupportItem() {
        // Every non-directory adapter position is added to selectedItems. The header count is
        // added so the matching list row is shown as checked.
        int itemCount = mCursorAdapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            if (isDirectory(i)) {
                continue;
            } else {
                selectedItems.add(i);
                int headerViewsCount = mListView.getHeaderViewsCount();
                mListView.setCurrentItemChecked(headerViewsCount + i);
            }
        }
    }

    @Override
    public int getOperableCount() {
        if (null == mCursorAdapter) {
            return 0;
        }
        int operableCount = 0;
        int itemCount = mCursorAdapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            if (isDirectory(i)) {
                continue;
            } else {
                operableCount++;
            }
        }
        return operableCount;
    }

    @Override
    protected boolean isAllItemSelected() {
        // This is false in view mode, and also when the list holds only directories, where the
        // count of 0 would otherwise equal an empty selection.
        return !isViewMode && getOperableCount() != 0
                && selectedItems.size() == getOperableCount();
    }

    private boolean isDirectory(int position) {
        Cursor cursor = mCursorAdapter.getItem(position);
        // The directory flag is looked up by the "isdir" column name on the cursor that the
        // adapter returns for the position.
        int isDirectory = cursor.getInt(cursor.getColumnIndex("isdir"));
        return CloudFileContract.isDirectory(isDirectory);
    }
}
