/*
 * Search screen for a single file category, built on NetdiskFileFragment. It reads the category
 * arguments in onCreate, and in initView hides the add button, the bottom empty view and the
 * create-folder button, then picks the search icon and hint from mCategory. For category 0,
 * initUriInBundle points the list query at either the whole account or one directory; other
 * categories use the parent's query. The show-flag overrides return false to drop those header
 * sections, the right title button opens the transfer list, and onActivityResult turns a two-step
 * result into an upload of the picked URIs. Item clicks made while the search box is blank send a
 * per-category statistics event.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.FlowAlertDialogs;
import com.baidu.netdisk.component.filesystem.caller.TransferListApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.transferlist.AddUploadCallback;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback;
import com.baidu.netdisk.ui.widget.SearchBox;
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar;
import com.baidu.netdisk.utils.PathUtils;

import java.util.ArrayList;

/**
 * categoryFile的搜索fragment
 */
public class SearchCategoryFileFragment extends NetdiskFileFragment {
    public static final String TAG = "SearchCategoryFileFragment";
    
    /**
     * Both widgets come from mTitleBar in initView, which casts it to SearchTitleBar, so a title
     * bar of another type throws ClassCastException there.
     */
    private ImageView mSearchButton;
    private SearchBox mSearchBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their current values; with arguments, a missing key
        // gives -1 for mCategoryFrom and 0 for mCategoryExtraFrom.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryFrom = bundle.getInt("category_extra", -1);
            mCategoryExtraFrom = bundle.getInt("category_extra_from", 0);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (mAddBtn != null) {
            mAddBtn.setVisibility(View.GONE);
            // Clearing the reference as well as hiding the button means any later null check on
            // mAddBtn treats the button as absent.
            mAddBtn = null;
        }
        mBottomEmptyView.setVisibility(View.GONE);
        mSearchButton = ((SearchTitleBar)mTitleBar).getSearchButton();
        mSearchBox = ((SearchTitleBar)mTitleBar).getSearchBox();
        // Category 0 gets the folder icon and hint, 2 audio, 1 video, and any other value the
        // generic "other" pair.
        if (mCategory == 0) {
            mSearchButton.setImageResource(R.drawable.bg_dn_file_icon_search_folder);
            mSearchBox.setHint(R.string.search_hint_folder);
        } else if (mCategory == 2) {
            mSearchButton.setImageResource(R.drawable.bg_dn_file_icon_search_audio);
            mSearchBox.setHint(R.string.search_hint_audio);
        } else if (mCategory == 1) {
            mSearchButton.setImageResource(R.drawable.bg_dn_file_icon_search_video);
            mSearchBox.setHint(R.string.search_hint_video);
        } else {
            mSearchButton.setImageResource(R.drawable.bg_dn_file_icon_search_other);
            mSearchBox.setHint(R.string.search_hint_other);
        }
        View createFolderForEmpty = view.findViewById(R.id.button_create_folder_for_empty);
        createFolderForEmpty.setVisibility(View.GONE);
        
    }

    @Override
    protected boolean initUriInBundle(Bundle bundle, String account, CloudFile path) {
        // Returns false without touching the bundle if any input is missing or the account is
        // empty.
        if (bundle == null || TextUtils.isEmpty(account) || path == null) {
            return false;
        }
        if (mCategory == 0) {
            String filePath = path.getFilePath();
            // Appending the connector puts every path in one form, so the root test below and the
            // directory URI see the same string, e.g. "dir" and "dir" plus the connector both
            // become the latter.
            if (!filePath.endsWith(PathUtils.PATH_CONNECTOR)) {
                filePath = filePath + PathUtils.PATH_CONNECTOR;
            }
            // A path that is only the connector means the root: the query covers every file of the
            // account, filtered by a case-insensitive LIKE on parent_path containing the
            // normalized path.
            if (filePath.equals(PathUtils.PATH_CONNECTOR)) {
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI",
                        CloudFileContract.CloudFileUris.getUriWithBduss(account));
                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION",
                        "parent_path like '%" + filePath + "%' COLLATE NOCASE");
            } else {
                // Any other folder lists just that directory, and no selection is added.
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI",
                        CloudFileContract.CloudFileUris.getDirectoryFilesUri(filePath, account));
            }

            return true;
        } else {
            return super.initUriInBundle(bundle, account, path);
        }
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        // Re-hides the bottom empty view after the parent leaves edit mode, keeping the state
        // initView set.
        mBottomEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onRightButtonClicked(View view) {
        startActivity(TransferListApiCaller.getTransferListTabIntent(getActivity()));
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This test reads resultCode only, whatever the requestCode; the returned Intent is
        // launched again with request code 14, whose result is handled in the next branch.
        if (resultCode == 13 && data != null) {
            startActivityForResult(data, 14);
            return;
        } else if (requestCode == 14) {
            // 处理系统文件选择的结果
            if (null == data) {
                return;
            }
            // The picked files arrive as URIs in EXTRA_STREAM and the target folder in a separate
            // extra; a missing URI list ends the handling, while the path may still be null.
            ArrayList<Uri> result = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            String path = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
            if (null == result) {
                return;
            }
            // The transfer task and the scheduler each read the bduss and uid from AccountUtils,
            // so both are bound to the account signed in at this moment.
            BdussUidTransferTask task = new BdussUidTransferTask(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid(), new DefaultUploadCallback());
            // The toast maker is sized by the number of picked URIs, so the message matches how
            // many files were queued.
            UploadInfoGenerator info = new UploadInfoGenerator(result,
                    ComponentFactory.createUploadToastMaker(result.size()), path, 1);
            UploadTaskScheduler scheduler = new UploadTaskScheduler(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid());
            // The callback forwards each network-alert question to FlowAlertDialogs, which lets
            // the scheduler ask before uploading off Wi-Fi.
            scheduler.addTask(info, task, null, new AddUploadCallback() {

                @Override
                public boolean isCanShowNonWifiAlertDialog() {
                    return FlowAlertDialogs.isCanShowNonWifiAlertDialog();
                }

                @Override
                public void showNonWiFiAlertUploadDialog(DialogCtrListener listener) {
                    FlowAlertDialogs.showNonWiFiAlertUploadDialog(listener);
                }

                @Override
                public boolean isShowing() {
                    return FlowAlertDialogs.isShowing();
                }

                @Override
                public void onShowSingkilDialog() {
                    FlowAlertDialogs.showSingkilDialog(null);
                }

            });
        }
    }

    @Override
    public boolean isShowAutoStartGuide() {
        return false;
    }

    @Override
    public boolean isShowCardPackage() {
        return false;
    }

    @Override
    public boolean isShowPurchased() {
        return false;
    }
    
    public boolean isEmpty() {
        // Any visibility other than GONE, whether VISIBLE or INVISIBLE, counts as empty.
        return !(mEmptySrcollView.getVisibility() == View.GONE);
    }
    
    @Override
    public boolean isShowSearchHeader() {
        return false;
    }

    @Override
    public boolean isShowSafeBox() {
        return false;
    }
    @Override
    public boolean isShowShareHeadView() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Trimming makes a whitespace-only box count as empty, so those clicks are logged too.
        String input = mSearchBox.getText().toString().trim();
        // Only categories 2, 1 and 6 log an event, and only when no search text is entered; any
        // other category or a non-blank query logs nothing.
        if (mCategory == 2) {
            if (TextUtils.isEmpty(input)) {
                UBCStatistics.onEventStatistics("2047", "index", "clk", "", "", "");
            }
        } else if (mCategory == 1) {
            if (TextUtils.isEmpty(input)) {
                UBCStatistics.onEventStatistics("2048", "index", "clk", "", "", "");
            }
        } else if (mCategory == 6) {
            if (TextUtils.isEmpty(input)) {
                UBCStatistics.onEventStatistics("2045", "index", "clk", "", "", "");
            }
        }
    }
}
