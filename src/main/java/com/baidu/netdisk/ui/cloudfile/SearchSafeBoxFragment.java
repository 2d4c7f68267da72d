/*
 * Search results inside the safe box, built on SearchFragment. It sets the bottom edit bar to
 * download, move, delete, rename and move out of the safe box. It builds a "more" action sheet
 * from the mMoveSafeBox and mRenameEnabled flags. It reports its page as "safe_box". Each time the
 * fragment resumes with a query, it runs the safe box search on a background task and returns the
 * cursor to the UI thread to refresh the list.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMoveMenu;
import com.baidu.netdisk.ui.widget.dialog.ActionSheetDialog;
import com.baidu.netdisk.ui.widget.dialog.MenuItemCreator;
import com.baidu.netdisk.wpfile.WpFileUtils;

public class SearchSafeBoxFragment extends SearchFragment {
    private static final String TAG = "SearchSafeBoxFragment";


    /**
     * The order of these calls is the order of the buttons in mEditMenus.
     */
    @Override
    protected void setupBottomBarMenu() {
        // 下载，移动，删除，重命名，移出保险箱
        addEditDownloadMenu();
        addEditMoveMenu();
        addEditDeleteMenu();
        addEditRenameMenu();
        addEditSafeBoxOutMenu();
    }

    @Override
    protected void addEditMoveMenu() {
        // The move entry is built directly so that its click goes to onButtonMoveClick.
        mEditMenus.add(new EditMoveMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonMoveClick();
            }
        }));
    }


    @Override
    protected void showMoreAction(final View anchor) {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        if (mMoveSafeBox) {
            final View.OnClickListener itemListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.sortByName(2);
                }
            };
            dialog.addItemWithIconRes(R.string.quick_action_move_safebox_out,R.drawable.edit_tools_move_safebox_in, itemListener);
        }
        if (mRenameEnabled) {
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("multiple_choice_rename");
                    mPresenter.onCreateFolderClick();
                }
            };
            dialog.addItemWithIconRes(R.string.quick_action_rename, R.drawable.photo_edit_more_changename, listener);
        }

        // Item titles go through WpFileUtils.removeSpecialSuffix before they are shown.
        mMoreDialog = dialog.createDialog(new MenuItemCreator.TitleSpecialSuffix() {
            @Override
            public String removeSpecialSuffix(String name) {
                return WpFileUtils.removeSpecialSuffix(name);
            }
        });
        mMoreDialog.show();
    }

    @Override
    protected String currentPage() {
        return "safe_box";
    }

    @Override
    public void onResume() {
        super.onResume();
        // A blank query skips the search, so the list keeps what it already showed.
        if (!TextUtils.isEmpty(mQueryWord)) {
            new BackgroundTask(TAG) {

                @Override
                protected void performExecute() throws Exception {
                    SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(
                            AccountUtils.getInstance().getBduss());
                    final Cursor cursor = safeBoxProviderHelper.querySearchResults(mQueryWord,
                            " isdir DESC, server_mtime DESC  LIMIT 500");
                    if (cursor == null) {
                        return;
                    }
                    final Activity activity = getActivity();
                    // The cursor is closed on every path that does not hand it to refreshSearch:
                    // when the activity is gone or finishing, or when the fragment is detached by
                    // the time the UI thread runs.
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //fragment未被移除 更新界面
                                if (!isDetached()) {
                                    KernelLog.d(TAG, "Search-Module onResume cursor.getCount() " + cursor.getCount());
                                    // The raw cursor is wrapped so that rows are read as CloudFile
                                    // objects, and refreshSearch takes over the wrapper.
                                    ObjectCursor archiveFileCursor = new ObjectCursor<>(cursor, CloudFile.FACTORY);
                                    refreshSearch(archiveFileCursor);
                                } else {
                                    cursor.close();
                                }
                            }
                        });
                    } else {
                        cursor.close();
                    }
                }
            }.start();
        }
    }

}
