/*
 * Lets the user browse cloud folders and pick files to hand back to whichever screen opened it,
 * with the page code from the arguments choosing the button text, the header and where the picks
 * go. Selecting an item puts the list into edit mode, which reveals an animated bottom bar whose
 * button runs shareFile. shareFile either returns the picks as intent extras and finishes the
 * activity, or passes them to the host through ITransFilePick or SelectNetdiskFileActivity. A
 * single selected file that FileType.isPand accepts on page 0 goes through ShareInfoViewModel
 * instead: its loading flag drives a lazily built progress dialog, and its share info either
 * becomes a rich-text card or prompts a permission dialog first.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.cloudp2p.network.model.ShareFile;
import com.baidu.netdisk.cloudp2p.network.model.SharePand;
import com.baidu.netdisk.component.filesystem.caller.AudioApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.FlowAlertDialogs;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask;
import com.baidu.netdisk.transferlist.AddUploadCallback;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.view.FileCategoryAdapter;
import com.baidu.netdisk.ui.cloudp2p.ICloudP2PNetdiskBackView;
import com.baidu.netdisk.ui.cloudp2p.ITransFilePick;
import com.baidu.netdisk.ui.cloudp2p.viewmodel.ShareInfoViewModel;
import com.baidu.netdisk.ui.cloudp2p.viewmodel.ShareInfoViewModelFactory;
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.ui.widget.ShareGuidePopMenu;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.model.ShareInfo;

import java.util.ArrayList;

/**
 * @file 发送文件里的网盘分类列表
 */
public class CloudP2PNetdiskFileFragment extends BaseNetdiskFragment implements View.OnClickListener,
        ICloudP2PNetdiskBackView, FolderItemClickListener, ShareGuidePopMenu.ShareGuideTipsClickListener {

    private static final String TAG = "CloudP2PNetdiskFileFragment";
    protected Button mSendButton;

    public static final int INDEX_OF_ZERO = 0;

    private FSFolderPathLayout mNetdiskPathHeader;
    private View mBottomLayout;
    /**
     * Guards the share guide pop menu so changeListToEditMode shows it at most once per fragment
     * instance, and only when mShowGuide is set.
     */
    private boolean mNeedShowButton = true;
    private boolean mShowGuide;
    private int mFromPage;
    /**
     * A limit of zero or less means no limit, because shareFile only checks it when it is greater
     * than zero; -1 is also the default when the extra is absent.
     */
    private int mChooseLimit = -1;
    private String mChooseLimitText = null;
    private Bundle mBundle;
    /**
     * Built on first use by showProcessingDialog and reused after that; the loading observer
     * dismisses it only if it has been built.
     */
    private Dialog mDialog = null;

    /** 导入网盘图片的头部View */
    private View mPickCloudImageView;

    /**
     * Passed to the cloud image picker and matched again in onActivityResult to route the picked
     * images.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1000;

    // 最大选择文件数量
    private int mSelectedCountMax;

    // 最大选择文件数量提示
    private int mSelectedMaxLimitTips;

    private static final String DEFAULT_PAND_THUMB =
            "https://cdn.example/amis/2021-1/1611818079300/%E5%9C%A8%E7%BA%BF%E6%96%87%E6%A1%A3%E9%BB%98%E8%AE%A4%E5%9B%BE.png";
    /**
     * Created in initViewModel with this fragment as lifecycle owner; shareFile and the confirm
     * dialog drive it, and its LiveData observers react.
     */
    private ShareInfoViewModel viewModel;

    /**
     * 来源文件夹
     */
    private String dirPath;

    @Override
    public void initView(View view) {
        super.initView(view);

        ViewStub stub = view.findViewById(R.id.bottom_view_stub);
        stub.setLayoutResource(R.layout.push_bottom_bar_layout);
        stub.inflate();
        setupBottomBar();

        ViewStub stub2 = view.findViewById(R.id.top_view_stub);
        stub2.setLayoutResource(R.layout.fs_folder_path);
        stub2.inflate();
        setupPathLayout();

        final Bundle arg = getArguments();
        mBundle = arg;

        // Without arguments every field keeps its declared default, for example page code 0 and no
        // choose limit.
        if (arg == null) {
            Logger2.d(TAG, "mBundle = null");
        } else {
            mFromPage = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE");
            mShowGuide = mBundle.getBoolean("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE");
            mChooseLimit = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT", -1);
            mChooseLimitText = mBundle.getString("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT_TEXT", "");
            dirPath = mBundle.getString("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_SELECT_PATH", "/");
            mSelectedCountMax = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILE_SELECTED_COUNT_MAX");
            mSelectedMaxLimitTips = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_SELECT_MAX_LIMIT_TIPS");
        }

        mEmptyView = mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        // The empty view's upload action opens the home entry activity with request code 11,
        // passing the current folder unless it is the root, and 2 or 0 depending on mIsInSafeBox.
        mEmptyView.setUploadListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConstantApiFacade.getHomeEntryActivity());
                if (!isRootDir()) {
                    intent.putExtra("create_folder_path", getCurrentFile());
                }
                intent.putExtra(ConstantApiFacade.getHomeEntryFragment2SourceFrom(), mIsInSafeBox ? 2 : 0);
                getActivity().startActivityForResult(intent, 11);
            }
        });

        mCursorAdapter.setFromGudieView(mShowGuide);

        // TODO 开始传输的图标不显示
        if (mAddBtn != null) {
            mAddBtn.canShow(false);
            mAddBtn.initFrom(-1, getActivity());
        }

        initViewModel();

    }

    @Override
    protected boolean initUriInBundle(Bundle extraBundle, String path, CloudFile file) {
        if (!TextUtils.isEmpty(dirPath) && mFromPage == 6) {
            if (!dirPath.equals(FileUtils2.PATH_CONNECTOR)) {
                dirPath = dirPath.substring(0, dirPath.lastIndexOf(FileUtils2.PATH_CONNECTOR));
            }
            if (!dirPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
                dirPath += FileUtils2.PATH_CONNECTOR;
            }
            extraBundle.putParcelable("com.baidu.netdisk.EXTRA_URI",
                    CloudFileContract.CloudFileUris.getDirectoryUri(dirPath, path));
            Logger2.d(TAG, "dirPath  is " + dirPath);
            // Clearing it makes this branch run only once; later calls fall through to the base
            // class.
            dirPath = null;
            return true;
        }
        return super.initUriInBundle(extraBundle, path, file);
    }

    void initViewModel() {
        // The loading flag shows or dismisses the progress dialog. A non-null share info is either
        // sent straight away when isShareable accepts it, or first triggers the permission dialog.
        viewModel = new ViewModelProvider(this, new ShareInfoViewModelFactory()).get(ShareInfoViewModel.class);
        viewModel.getLoadingLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showProcessingDialog();
            } else {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        viewModel.getShareInfoLiveData().observe(this, shareInfo -> {
            if (shareInfo == null) {
                return;
            }
            // 可分享，直接分享
            if (viewModel.isShareable(shareInfo)) {
                sharePand(shareInfo);
            } else {
                showsharePandDialog();
            }

        });
    }

    @Override
    // 创建一个新的Adapter
    protected void initListAdapter() {
        // Replaces the base adapter with FileCategoryAdapter; initView later sets its guide flag
        // from the arguments.
        mCursorAdapter = new FileCategoryAdapter(this, mListView);
    }

    /**
     * 初始化listview的hearerView,放置导入网盘图片的View
     */
    @Override
    protected void initListHeaderView() {
        super.initListHeaderView();
        mPickCloudImageView = LayoutInflater.from(getContext()).inflate(R.layout.cloudp2p_pick_netdisk_file_cloudimage_header, null);
        mPickCloudImageView.setOnClickListener(this);
        // The page code is read from the arguments here as well, so the header decision below has
        // a value whether or not initView has already run.
        final Bundle arg = getArguments();
        mBundle = arg;
        if (arg != null) {
            mFromPage = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE");
        }
        // Below ICE_CREAM_SANDWICH the image-import header is added once here; on newer versions
        // showDirFile adds or removes it per folder. Page 100 never gets it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH && mFromPage != 100) {
            mListView.addHeaderView(mPickCloudImageView);
        }

    }

    @Override
    /**
     * 直接返回选中的文件，而不是给出解压，复制到等选项。
     */
    protected void viewItem(ObjectCursor<CloudFile> cursor, int position) {
        if (CloudFileContract.isDirectory(cursor.getInt(3))) {
            CloudFile file = cursor.createObject();
            file.setDirectoryType(0);
            enterDirectory(file);
        } else {
            showEditModeView(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The audio circle stays hidden while picking; the shareFile paths that finish the
        // activity make it visible again.
        AudioApiCaller.hideAudioCircleViewManagerAudio();
    }

    /**
     * 设置底部按钮,并隐藏底部空View
     */
    public void setupBottomBar() {
        mBottomLayout = findViewById(R.id.push_bottom_layout);

        mSendButton = (Button) findViewById(R.id.push_file_btn);
        if(getArguments() != null && getArguments().getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", -1) == 4) {
            mSendButton.setText(R.string.pickfile_send);
        } else if(getArguments() != null && getArguments().getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", -1) == 5) {
            mSendButton.setText(R.string.pickfile_extra);
        } else if(getArguments() != null && getArguments().getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", -1) == 100) {
            mSendButton.setText(R.string.add_file);
        } else if (getArguments() != null && getArguments().getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", -1) == 6) {
            mSendButton.setText(R.string.ok);
        } else {
            mSendButton.setText(R.string.pickfile_share);
        }
        mSendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                shareFile();
            }
        });
        mSendButton.setEnabled(false);

        mBottomEmptyView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }

    /**
     * 选择文件发送
     */
    private void shareFile() {
        if (mFromPage == 0) {
            final ArrayList<Integer> selectedPositions = getSelectedItemsPosition();
            // The view model path is taken only when exactly one item is selected and it is a
            // pand. The shareInfo observer in initViewModel then finishes the job.
            if (isPand(selectedPositions)) {
                // 发送符合条件的pand
                viewModel.setFile(getItem(selectedPositions.get(0)));
                viewModel.loadShareInfo(getContext());
                UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_send", "");
            } else {
                final Bundle arg = addPickFileArguments(selectedPositions, false);

                final Intent intent = new Intent(getActivity(),
                        ConstantApiFacade.getConversationActivity());
                intent.putExtras(arg);
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                getActivity().finish();
                AudioApiCaller.setAudioCircleViewManagerAudioCircleVisible(true);
            }
        } else if (mFromPage == 3) {
            final Bundle arg = addPickFileArguments(getSelectedItemsPosition(), false);
            final Intent intent = new Intent(getActivity(),
                    ConstantApiFacade.getShareListActivity());
            intent.putExtras(arg);
            getActivity().setResult(Activity.RESULT_CANCELED, intent);
            getActivity().finish();
            AudioApiCaller.setAudioCircleViewManagerAudioCircleVisible(true);
        } else if (mFromPage == 1) {
            Bundle arg = addPickFileArguments(getSelectedItemsPosition(), false);
            arg.putInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", mFromPage);
            UiRouterHelper.startBaiduYunFollowTabActivity(getActivity(), arg);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("guide_sharefile_pan_ok");
        } else if (mFromPage == 4) {
            //发送文件
            if (getActivity() instanceof ITransFilePick) {
                final ArrayList<Integer> selectedPositions = getSelectedItemsPosition();
                // With a limit of 9 and 10 items selected, a toast shows mChooseLimitText and
                // nothing is delivered; a limit of -1 skips this check.
                if(mChooseLimit > 0 && selectedPositions.size() > mChooseLimit) {
                    ToastUtils2.showToast(mChooseLimitText);
                    return;
                }
                // Page 4 reports with code 0, and page 5 below with code 2, through the same
                // ITransFilePick callback.
                Bundle bundle = getPickFiles(selectedPositions);
                ((ITransFilePick) getActivity()).onPickExtras(0, bundle);
            }
        } else if (mFromPage == 5) {
            //接收文件
            if (getActivity() instanceof ITransFilePick) {
                final ArrayList<Integer> selectedPositions = getSelectedItemsPosition();
                if(mChooseLimit > 0 && selectedPositions.size() > mChooseLimit) {
                    ToastUtils2.showToast(mChooseLimitText);
                    return;
                }
                Bundle bundle = getPickFiles(selectedPositions);
                ((ITransFilePick) getActivity()).onPickExtras(2, bundle);
            }
        } else if (mFromPage == 100) {
            if (getActivity() instanceof SelectNetdiskFileActivity) {
                final ArrayList<Integer> selectedPositions = getSelectedItemsPosition();
                Bundle bundle = getPickFiles(selectedPositions);
                ((SelectNetdiskFileActivity) getActivity()).onPickFiles(bundle);
            }
        } else if (mFromPage == 6) {
            final ArrayList<Integer> selectedPositions = getSelectedItemsPosition();
            // Here the selection may not exceed mSelectedCountMax; otherwise a statistics event is
            // logged and a toast shows both limit values.
            if (selectedPositions.size() > mSelectedCountMax) {
                UBCStatistics.onEventStatistics("4869", "share", "clk", "Mass_message_set_page", "More_than_file","");
                ToastUtils2.showToast(getString(R.string.add_file_max_num_select_num,mSelectedMaxLimitTips,mSelectedCountMax));
            } else {
                Bundle arg = addPickFileArguments(selectedPositions, false);

                Intent intent = new Intent(getActivity(), ConstantApiFacade.getConversationActivity());
                intent.putExtras(arg);
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                getActivity().finish();
                AudioApiCaller.setAudioCircleViewManagerAudioCircleVisible(true);
            }
        } else {
            Logger2.d(TAG, "setupBottomBar 走不到这里");
        }
    }

    /**
     * Builds the host bundle: the selected CloudFile objects, skipping positions that return no
     * item, plus the adapter's total item count.
     */
    private Bundle getPickFiles(ArrayList<Integer> selectedPositions) {
        Bundle bundle = new Bundle();
        ArrayList<CloudFile> files = new ArrayList<>();
        CloudFile file;
        for (int i = 0; i < selectedPositions.size(); i++) {
            file = getItem(selectedPositions.get(i));
            if (file != null) {
                files.add(file);
            }
        }
        bundle.putParcelableArrayList("com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_SELECT_FILES", files);
        bundle.putInt("com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_ALL_FILES_COUNT", getAdapterCount());
        return bundle;
    }

    /**
     * Builds the conversation extras under a single key. When needFileName is true or more than
     * 1000 items are selected, the value is a serializable list of file ids; otherwise it is a
     * parcelable list of ShareFile. For example, 1500 selected items go as ids and 20 go as
     * ShareFile objects, so the receiver has to accept both types. Every caller in this class
     * passes false.
     */
    private Bundle addPickFileArguments(ArrayList<Integer> selectedPositions, boolean needFileName) {
        Bundle arg = new Bundle();
        CloudFile file;
        boolean isPand = false;
        if (needFileName || selectedPositions.size() > 1000) {
            ArrayList<Long> fileIdList = new ArrayList<>();
            for (int i = 0; i < selectedPositions.size(); i++) {
                file = getItem(selectedPositions.get(i));
                if (file != null) {
                    fileIdList.add(file.id);
                    // Once any selected file is a pand the flag stays true, so one match is enough
                    // to trigger statisticPand.
                    if(isPand || FileType.isPand(file.filename)) {
                        isPand = true;
                    }
                }
            }
            arg.putSerializable(ConstantApiFacade.getConversationActivity2ExtraFiles(),
                    fileIdList);
        } else {
            ArrayList<ShareFile> fileList = new ArrayList<>();
            for (int i = 0; i < selectedPositions.size(); i++) {
                file = getItem(selectedPositions.get(i));
                if (file != null) {
                    fileList.add(new ShareFile(file));
                    if(isPand || FileType.isPand(file.filename)) {
                        isPand = true;
                    }
                }
            }
            arg.putParcelableArrayList(ConstantApiFacade.getConversationActivity2ExtraFiles(),
                    fileList);
        }
        arg.putBoolean("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE",
                mShowGuide);
        if (isPand) {
            // The count passed on is the number of selected positions, including any whose item
            // came back null.
            statisticPand(selectedPositions.size());
        }
        return arg;
    }

    /**
     * Logs a multi-pick or single-pick event depending on size, then logs the pand_send event in
     * both cases.
     */
    private void statisticPand(int size) {
        // mul和noMul 保持结构一致
        if (size > 1) {
            UBCStatistics.onEventStatistics("2407", "doc", "", "mul_choice", "file_mul_pand", "");
        } else {
            UBCStatistics.onEventStatistics("2407", "doc", "", "mul_choice", "file_pand", "");
        }
        UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_send", "");
    }

    public void setupPathLayout() {
        mNetdiskPathHeader = (FSFolderPathLayout) findViewById(R.id.folder_path);
        mNetdiskPathHeader.setFolderItemClickListener(this);
        mNetdiskPathHeader.setFirstItemText(R.string.category_netdisk);
        // The header starts at the root; showDirFile refreshes it on every folder change.
        mNetdiskPathHeader.refreshViews("/");
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        mSendButton.setEnabled(false);
        mBottomLayout.setVisibility(View.GONE);
        mAddBtn.canShow(false);
    }

    @Override
    protected void changeListToEditMode() {
        // Entering edit mode enables the button and slides the bottom bar in; the guide pop menu
        // anchors to that bar, so the bar must be visible first.
        super.changeListToEditMode();

        mAddBtn.canShow(false);
        mSendButton.setEnabled(true);
        startBottomBarAnim();

        if (mShowGuide && mNeedShowButton) {
            ShareGuidePopMenu sharePopMenu = new ShareGuidePopMenu(getActivity(),
                    R.drawable.cloudp2p_share_select_file_ok_guide);
            sharePopMenu.showScreenBottom(mBottomLayout);
            sharePopMenu.setTipsClickListener(this);
            mNeedShowButton = false;
        }
    }

    private void startBottomBarAnim() {
        mBottomLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        mBottomLayout.startAnimation(anim);
    }

    @Override
    protected void showDirFile(CloudFile fs, boolean isTowardParent) {
        mNetdiskPathHeader.refreshViews(fs.getFilePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (isRootDir() && mFromPage != 100) {
                mListView.addHeaderView(mPickCloudImageView);
            } else {
                mListView.removeHeaderView(mPickCloudImageView);
            }
        }

        if (mFromPage == 6) {
            mListView.removeHeaderView(mPickCloudImageView);
        }
        super.showDirFile(fs, isTowardParent);
    }

    @Override
    protected void initTitleBarListener() {
        // The host activity must be a BaseActivity, because its title bar is taken by a cast with
        // no check.
        mTitleBar = ((BaseActivity) getActivity()).getTitleBar();
        mTitleBar.setOnCommonClickListener(this);
    }

    @Override
    public void onFolderItemClicked(View view, String path) {
        // Clicking an empty path or the current folder does nothing. Otherwise edit mode is
        // cancelled first so no selection carries over into the new folder.
        if (TextUtils.isEmpty(path) || path.equals(mCurrentDir.getFilePath())) {
            return;
        }
        cancelEditMode();
        openDir(new CloudFile(path));
    }

    @Override
    protected void selectItem(int position) {
        super.selectItem(position);
        updateSendButtonStatus();
    }

    private void updateSendButtonStatus() {
        if (selectedItems.size() > 0) {
            mSendButton.setEnabled(true);
        } else {
            mSendButton.setEnabled(false);
        }
    }

    /**
     * 全选的时候选中所有项
     */
    @Override
    public void onSelectAllClick() {
        // Select-all goes through the same button update, so selecting everything in an empty
        // folder leaves the button disabled.
        super.onSelectAllClick();
        updateSendButtonStatus();
    }

    @Override
    public void onClick(View view) {
        // Only the image-import header is routed here; other registered views fall through without
        // action.
        if (view.getId() == R.id.cloudp2p_pick_netdisk_file_cloudimage_header_root) {
            onPickCloudImageButtonClick();
        }
    }

    private void onPickCloudImageButtonClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_file_pick_cloud_image");
        // The picker receives the page code and choose limit so it can apply the same rules, and
        // its result returns under REQUEST_CODE_PICK_IMAGE.
        ImageApiCaller.startPickCloudImageActivityForResult(getActivity(), REQUEST_CODE_PICK_IMAGE, mFromPage, mChooseLimit, mChooseLimitText, true, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 11:
                // Result code 13 from request 11 carries an intent that is launched again as
                // request 14, whose result holds the URIs to upload.
                if (resultCode == 13) {
                    if (data != null) {
                        startActivityForResult(data, 14);
                    }
                }
                break;

            case 14:
                if (data != null) {
                    ArrayList<Uri> list = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    String uploadPath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");

                    // The stream list can be absent; the method then returns without starting any
                    // upload.
                    if (list == null) {
                        return;
                    }
                    // Queues the returned URIs for upload to TO_UPLOAD_PATH under the current
                    // account. The callback passes every mobile-network alert question to
                    // FlowAlertDialogs.
                    BdussUidTransferTask task = new BdussUidTransferTask(AccountUtils.getInstance().getBduss(),
                            AccountUtils.getInstance().getUid(), new DefaultUploadCallback());
                    UploadInfoGenerator generator = new UploadInfoGenerator(list, ComponentFactory.createUploadToastMaker(list.size()),
                            uploadPath, 1);
                    UploadTaskScheduler scheduler = new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
                    scheduler.addTask(generator, task, null, new AddUploadCallback() {

                        @Override
                        public boolean isCanShowNonWifiAlertDialog() {
                            return FlowAlertDialogs.isCanShowNonWifiAlertDialog();
                        }

                        @Override
                        public void showNonWiFiAlertUploadDialog(DialogCtrListener dialogCtrListener) {
                            FlowAlertDialogs.showNonWiFiAlertUploadDialog(dialogCtrListener);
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
                break;
            case REQUEST_CODE_PICK_IMAGE:
                // Picked images go to the ITransFilePick host on pages 4 and 5, with codes 0 and 2
                // as in shareFile; on other pages the data is set as result code 2 and the
                // activity finishes.
                if (resultCode == Activity.RESULT_OK) {
                    if (mFromPage == 4) {
                        if (getActivity() instanceof ITransFilePick) {
                            ((ITransFilePick) getActivity()).onPickResult(0, data);
                        }
                    } else if (mFromPage == 5) {
                        if (getActivity() instanceof ITransFilePick) {
                            ((ITransFilePick) getActivity()).onPickResult(2, data);
                        }
                    } else {
                        getActivity().setResult(2, data);
                        getActivity().finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onClickTipsRelativeView(int clickId) {
        shareFile();
    }

    @Override
    public void cancelChooseMode() {
        cancelEditMode();
    }

    @Override
    public void goBack() {
        back();
    }

    /**
     * Returns true only when exactly one position is selected, its item exists and FileType.isPand
     * accepts its filename; an empty or multiple selection gives false.
     */
    private boolean isPand(ArrayList<Integer> selectedPositions) {
        if (selectedPositions.size() != 1) {
            return false;
        }

        final CloudFile file = getItem(selectedPositions.get(0));
        if (file == null) {
            return false;
        }

        return FileType.isPand(file.filename);
    }

    /**
     * 分享盼
     * @param shareInfo
     */
    private void sharePand(ShareInfo shareInfo) {
        final MsgRichTextBean richText = new MsgRichTextBean();
        richText.mViewType = MsgRichTextBean.ViewType.CARD_5.ordinal();
        CloudFile file = getItem(getSelectedItemsPosition().get(0));
        richText.mThumbUrl = DEFAULT_PAND_THUMB;
        richText.mTitle = WpFileUtils.removeSpecialSuffix(file.filename);
        if (shareInfo.getPwd() != null && !shareInfo.getPwd().isEmpty()) {
            richText.mContent = getResources().getString(R.string.wpdocument_pwd_content, shareInfo.getPwd());
        } else {
            richText.mContent = getResources().getString(R.string.wpdocument_share_public);
        }

        richText.mUrl = shareInfo.getDoclink();
        ArrayList<SharePand> temps = new ArrayList<>();
        temps.add(new SharePand(shareInfo.getDoclink(), shareInfo.getPwd(), String.valueOf(file.id), file.filename, file.path, file.md5, shareInfo.getSurl()));
        richText.pands = temps;
        Bundle arg = new Bundle();
        arg.putParcelable(ConstantApiFacade.getConversationActivity2ExtraRichText(), richText);

        // The card goes back like the plain file path in shareFile, through a RESULT_CANCELED
        // intent followed by finish.
        final Intent intent = new Intent(getActivity(), ConstantApiFacade.getConversationActivity());
        intent.putExtras(arg);
        getActivity().setResult(Activity.RESULT_CANCELED, intent);
        getActivity().finish();
    }

    /**
     * Asks whether to change the document's permission. Confirming calls updateShareInfo on the
     * view model, and both buttons log their choice.
     */
    private void showsharePandDialog() {
        Resources res = getResources();
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                viewModel.updateShareInfo(getContext());
                UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_send_y", "");
            }

            @Override
            public void onCancelBtnClick() {
                UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_send_n", "");
            }
        });
        builder.buildDialog(getActivity(),
                res.getString(R.string.open_permission_continue),
                res.getString(R.string.cancel),
                res.getString(R.string.wpdocument_share_confirm),
                res.getString(R.string.wpdocument_content),
                false,
                R.drawable.ic_jurisdiction,
                -1,
                true).show();
    }

    public void showProcessingDialog() {
        // Building or showing a dialog on a detached or finishing activity is skipped, since the
        // dialog needs a live activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.BaiduNetDiskDialogTheme);
            mDialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recent_file_del, null));
            TextView tipText = mDialog.findViewById(R.id.dialog_tips);
            tipText.setText(R.string.loading);
            LottieAnimationView loadingAnimation = mDialog.findViewById(R.id.loading_lottie);
            // The Lottie animation runs only while the dialog is shown; both dismiss and cancel
            // stop it, so a reused dialog starts it again from show.
            mDialog.setOnShowListener(dialog -> loadingAnimation.playAnimation());
            mDialog.setOnDismissListener(dialog -> loadingAnimation.cancelAnimation());
            mDialog.setOnCancelListener(dialog -> loadingAnimation.cancelAnimation());
        }
        mDialog.show();
    }


}
