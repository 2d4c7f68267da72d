/*
 * One page of the document picker: a list whose adapter shows either the unuploaded cursor or the
 * all cursor, chosen by the adapter's tab state. The header checkbox switches that state, checked
 * for unuploaded and unchecked for all, and the list's cursor is swapped to match. Row clicks
 * toggle selection by position and report the selected and total counts to the select change
 * listener. Leaving the page clears its selection.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.bralatec.themeskin.util.SkinResourcesUtils;

public class UploadFileDocumentListFragment extends UploadFileListBaseFragment<UploadFileDocumentAdapter> implements AdapterView.OnItemClickListener {
    private static final String TAG = "UploadFileDocumentFragment";
    /**
     * Public and read by changeCursor when the view is created or the state changes; a null cursor
     * leads to the empty view.
     */
    public Cursor mUnUploadCursor;
    public Cursor mAllCursor;

    private CheckBox checkboxUpload;

    /**
     * No loader here: rows come only from the two cursor fields.
     */
    @Override
    protected void initLoader(final int index, final Bundle args) {
    }

    @Override
    protected void restartLoader(final int index, final Bundle args) {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_file_document_list_fragment, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle(view);
        // A new adapter is made each time the view is created and is then fed by changeCursor
        // below.
        mUploadAdapter = new UploadFileDocumentAdapter(getContext());
        final ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(mUploadAdapter);
        listView.setOnItemClickListener(this);

        // mEmptyView is the base class field; the list shows it on its own when the adapter has no
        // rows.
        listView.setEmptyView(mEmptyView);
        changeCursor();
    }

    private void initTitle(final View contentView) {
        if (contentView == null) {
            return;
        }
        checkboxUpload = (CheckBox) contentView.findViewById(R.id.checkbox_upload);
        // Checked maps to 0 (UNUPLOADED_FILE) and unchecked to 1 (ALL_FILE), matching the
        // constants of UploadFileDocumentFragment.
        checkboxUpload.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                changeTabState(0);
            } else {
                changeTabState(1);
            }
        });

        // The enterprise drawable takes priority; the youth one applies only outside enterprise
        // space.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            checkboxUpload.setButtonDrawable(SkinResourcesUtils.getDrawable(R.drawable.enterprise_chb_on_off_selector));
        } else if (PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            checkboxUpload.setButtonDrawable(SkinResourcesUtils.getDrawable(
                    R.drawable.youth_on_off_selector));
        }
    }

    /**
     * The parent disables the checkbox while files are selected; before the view exists the call
     * is ignored.
     */
    public void setCheckboxUploadClickable(final boolean canClick) {
        if (checkboxUpload == null) {
            return;
        }
        checkboxUpload.setEnabled(canClick);
    }

    /**
     * Shows the cursor for the adapter's state: UNUPLOADED_FILE takes mUnUploadCursor, any other
     * state takes mAllCursor.
     */
    public void changeCursor() {
        if (mUploadAdapter == null) {
            return;
        }

        if (mUploadAdapter.getCurrentTabState() == UploadFileDocumentFragment.UNUPLOADED_FILE) {
            mUploadAdapter.swapCursor(mUnUploadCursor);
            // Only a null or zero-row cursor triggers the explicit empty view; otherwise the
            // list's own empty-view handling applies.
            showEmptyView(mUnUploadCursor);
        } else {
            mUploadAdapter.swapCursor(mAllCursor);
            showEmptyView(mAllCursor);
        }
        mUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeTabState(final int state) {
        if (mUploadAdapter == null) {
            return;
        }
        // Returns when the state is unchanged, so an unneeded cursor swap and list refresh are
        // skipped.
        if (mUploadAdapter.getCurrentTabState() == state) {
            return;
        }
        mUploadAdapter.setCurrentTabState(state);
        changeCursor();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page clears its selection, so only the visible page can hold selected files.
        if (isVisibleToUser == false) {
            selectAll(false);
        }
    }

    private void showEmptyView(final Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (mUploadAdapter == null) {
            return;
        }
        View selected = view.findViewById(R.id.document_selection);
        boolean selectedP = !selected.isSelected();
        selected.setSelected(selectedP);
        if (selectedP) {
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(), mUploadAdapter.getCount());
        }
    }

}
