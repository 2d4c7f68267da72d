/*
 * Abstract base fragment for a cloud-file list screen. It adds an edit-mode bottom bar, a "more"
 * action sheet, sort and title-bar popups, search, upload and create-folder entry points, document
 * conversion dispatch and activity-result handling. onCreate builds the share presenters and the
 * format converter. initView inflates the bottom-bar stub, and setupBottomBarMenu fills the
 * ordered menu registry. Whenever the list leaves edit mode, refreshBottomMenu keeps the menus
 * that apply to the current selection and splits them between the bar and the "more" sheet by a
 * maximum of 5 or 10 slots. More-sheet clicks are timestamped, and five clicks within half an hour
 * trigger a one-time tip that switches the bar to the larger size.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.DCCommonCaller;
import com.baidu.netdisk.component.filesystem.caller.FlowAlertDialogs;
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.PdfProviderCaller;
import com.baidu.netdisk.component.filesystem.caller.RecycleBinFileRouter;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.document.DocumentConfigEntrance;
import com.baidu.netdisk.document.DocumentFileChecker;
import com.baidu.netdisk.document.DocumentResHelper;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.recent.main.caller.ApiConstantLookup;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask;
import com.baidu.netdisk.transferlist.AddUploadCallback;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.editmenu.AddToPlayListMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.CancelShareMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.FavoriteMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.CopyMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.DeleteMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.DetailMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditDownloadMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditExitShareMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMenuBase;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMoreMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMoveMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditOnlineDocumentMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditOpenDirMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditPdfToolsMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditPermissionMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditPlayMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditPrintMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditRenameMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditSafeBoxInMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditSafeBoxOutMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditSaveMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditShareAddMemberMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditShareDetailManagerMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditShareDetailMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditShareMenu;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.view.IShareDirectoryHeadView;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.share.code.ShareCodeHelper;
import com.baidu.netdisk.ui.sharedirectory.IQuitShareDirectoryView;
import com.baidu.netdisk.ui.sharedirectory.QuitShareDirectoryPresenter;
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback;
import com.baidu.netdisk.ui.userguide.IFileTabGuideView;
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar;
import com.baidu.netdisk.ui.view.widget.tooltip.UITooltip;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.ui.widget.SortMenuItem;
import com.baidu.netdisk.ui.widget.TextGuidePopMenu;
import com.baidu.netdisk.ui.widget.dialog.ActionSheetDialog;
import com.baidu.netdisk.ui.widget.dialog.EditMoreDialog;
import com.baidu.netdisk.ui.widget.dialog.MenuItemCreator;
import com.baidu.netdisk.ui.widget.dialog.DialogItem;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuideInfo;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.widget.DoubleClickGuard;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.xpan.IFormatConvert;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses give behavior to the empty hooks such as onButtonUploadClick, onButtonLockClick and
 * the share-detail callbacks. The base class only wires them to buttons and menus.
 */
public abstract class MyNetdiskFragment extends BaseNetdiskFragment implements View.OnClickListener,
        IMyNetdiskFragment, IShareDirectoryHeadView, IQuitShareDirectoryView, IFileTabGuideView {
    protected static final int START_ACTIVITY_REQUEST_CODE = 119;

    /**
     * 1000 * 60 * 30 = 1,800,000 ms. A recorded more-click older than this, measured from the
     * current time, no longer counts toward the five-click suggestion.
     */
    private static final long HALF_HOUR = 1000 * 60 * 30;
    /**
     * 计算连续点击Dual更多次数
     */
    private static final int CLICK_INVOKE_DUAL_TIMES = 5;

    /**
     * Integer index constants for upload categories, numbered from 0 for DEFAULT up to 4 for
     * IMAGE.
     */
    public interface IUploadCategoryIndex {
        int DEFAULT = 0;
        int VIDEO = 1;
        int AUDIO = 2;
        int DOCUMENT = 3;
        int IMAGE = 4;
    }

    /**
     * Container of the edit bottom bar. setupBottomBar looks it up only after the view stub has
     * been inflated.
     */
    protected LinearLayout bottomBarView;

    //小编辑条
    protected UIEditBottomBar mEditBottomBar;

    protected LinearLayout mBottomSafety;

    //主页已分享tip提示
    protected LinearLayout mHeadShareTips;

    protected ViewGroup mHeadSearch;

    protected TextView tvSearchText;

    /**
     * The four empty-header buttons are found in initFileListHeader and all route their clicks to
     * onClick. Upload and lock stay visible only inside the safe box.
     */
    protected ImageView mButtonUploadForEmpty;

    protected ImageView mButtonCreateFolderForEmpty;

    protected ImageView mButtonLockForEmpty;

    protected ImageView mButtonSearchForEmpty;

    protected boolean mMoveSafeBox;

    protected boolean mAudioEnabled;

    protected boolean mPushEnabled;

    /**
     * Set back to true both when the list enters edit mode and when edit mode is cancelled.
     */
    private boolean mIsFirstInEditMode = true;

    /**
     * These menus are kept in fields because other methods reach them directly. The
     * online-document and PDF-tools listeners read their entrances, and onButtonDownloadClick
     * looks up the download item by tag.
     */
    protected EditOnlineDocumentMenu mEditOnlineDoc;
    protected EditPdfToolsMenu mEditPdfTools;
    /**
     * Detail, more and open-dir are not placed in mEditMenus. refreshBottomMenu appends open-dir
     * and detail only when everything fits, and it uses the more menu as the last slot when menus
     * overflow.
     */
    protected EditMenuBase mEditDetail;
    protected EditMenuBase mEditMore;
    protected EditMenuBase mEditOpenDir;
    protected EditMenuBase mEditDownload;
    /**
     * Permission menu reference. onButtonPermissionsClick does nothing while it is null.
     */
    protected EditMenuBase mEditPermissions;

    /**
     * Created in onCreate. addEditPDFToolsMenu hands the current value to the menu, and
     * dispatchConvert uses it for the web conversion path.
     */
    private IFormatConvert mFormatConvert;

    /**
     * Ordered registry of candidate edit menus. The insertion order decides their position on the
     * bar, and the trailing ones are the first to overflow into the "more" sheet.
     */
    protected List<EditMenuBase> mEditMenus = new ArrayList<>();

    /**
     * 下面是键盘需要展示的菜单
     */
    protected List<EditMenuBase> mEditShowMenus = new ArrayList<>();

    /**
     * 更多里面需要展示的菜单
     */
    protected List<EditMenuBase> mEditMoreMenus = new ArrayList<>();

    /**
     * record click more button time
     */
    private List<Long> mMoreClickTimes = new LinkedList<>();

    /**
     * Built lazily the first time the dual tip is shown, and reused after that.
     */
    private UITooltip mEditDualTooltip = null;

    /**
     * After the statistics event, the print click turns pull off on the presenter and then records
     * the print event.
     */
    protected void addEditPrintMenu() {
        mEditMenus.add(new EditPrintMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "print",
                                "");
                        mPresenter.setPullEnabled(false);
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                ConstantApiFacade.getAIAppsStatisticsKey2AiAppsFileListPrintClick());
                    }
                }
                ));
    }

    /**
     * Renaming goes through onRenameButtonClick, so a subclass can change it by overriding that
     * hook.
     */
    protected void addEditRenameMenu() {

        mEditMenus.add(new EditRenameMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "rename",
                                "");
                        onRenameButtonClick();
                    }
                }
                ));
    }

    /**
     * Delegates to onMoveToSafeBoxClick. Subclasses that register this menu can override that
     * hook.
     */
    protected void addEditSafeBoxInMenu() {
        mEditMenus.add(new EditSafeBoxInMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "move_to_hidden",
                                "");
                        onMoveToSafeBoxClick();
                    }
                }
                ));
    }

    /**
     * Not registered by setupBottomBarMenu. Subclasses add it themselves and handle the click
     * through onMoveOutSafeBoxClick.
     */
    protected void addEditSafeBoxOutMenu() {
        mEditMenus.add(new EditSafeBoxOutMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "move_out_hidden",
                                "");
                        onMoveOutSafeBoxClick();
                    }
                }
                ));
    }

    /**
     * Logs the move, runs onButtonMove and then records an extra event when the current directory
     * is a shared one.
     */
    protected void addEditMoveMenu() {

        mEditMenus.add(new EditMoveMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "multiple_choice_move");
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "move",
                                "");
                        onButtonMove();
                        // Reads mCurrentDir without a null check, so a directory must already be
                        // shown when the menu is clicked.
                        if (mCurrentDir.isMySharedDirectory() || mCurrentDir.isSharedToMeDirectory()) {
                            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                    "click_move_in_share_directory");
                        }
                    }
                }
                ));
    }

    /**
     * Copy is handled by the share-directory presenter through onButtonCopy. The save menu below
     * calls the same method.
     */
    protected void addEditCopyMenu() {
        mEditMenus.add(new CopyMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonCopy();
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "netdisk_file_operate_copy_click");
                        if (mCurrentDir.isMySharedDirectory() || mCurrentDir.isSharedToMeDirectory()) {
                            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                    "click_copy_share_directory");
                        }
                    }
                }
                ));
    }

    /**
     * Receives the category and presenter as well as the fragment. The menu's isApplicable check
     * can therefore depend on them.
     */
    protected void addEditPlayMenu() {
        mEditMenus.add(new EditPlayMenu(mCategory, mPresenter, this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "play",
                                "");
                        mPresenter.playAudioSelected();
                    }
                }
        ));
    }

    protected void addEditAddToPlayListMenu() {
        mEditMenus.add(new AddToPlayListMenu(mCategory, mPresenter, this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "add_playlist",
                                "");
                        // Starts the add-to-playlist screen with the selected paths.
                        // onActivityResult answers this request code by cancelling edit mode.
                        Intent intent = new Intent(getActivity(), ConstantApiFacade.getAddToPlayListActivity());
                        intent.putStringArrayListExtra(ConstantApiFacade.getAddToPlayListActivity2ParamFileIds(),
                                mPresenter.getSelectedPaths());
                        startActivityForResult(intent, ConstantApiFacade.getAddToPlayListActivity2ResultCode());
                        NetdiskStatisticsLogForMutilFields.getInstance().
                                recordEvent("edit_add_to_play_list");
                    }
                }
        ));
    }

    /**
     * Acts only when exactly one file is selected, because getFirstSelectedFile returns null for
     * zero or several. The branch depends on whether that file is already a collection file.
     */
    protected void addEditCollectMenu() {
        mEditMenus.add(new FavoriteMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CloudFile file = getFirstSelectedFile();
                        if (file == null) {
                            return;
                        }
                        if (file.isCollectionFile()) {
                            UBCStatistics.onEventStatistics(
                                    "2220",
                                    "file",
                                    "clk",
                                    "file_list",
                                    "cancel_collect",
                                    "");
                            mPresenter.onEnterEditModeCancel();
                            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                    "tab_file_cancel_collection", String.valueOf(0));
                        } else {
                            UBCStatistics.onEventStatistics(
                                    "2220",
                                    "file",
                                    "clk",
                                    "file_list",
                                    "collect",
                                    "");
                            mPresenter.onSelectAllClick();
                        }
                    }
                }
                ));
    }

    /**
     * Leaving a share also needs exactly one selected file. The outcome comes back through
     * showLeaveSuccess or showLeaveFailed.
     */
    protected void addEditExitShareMenu() {
        mEditMenus.add(new EditExitShareMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CloudFile file = getFirstSelectedFile();
                        if (file == null) {
                            return;
                        }
                        onButtonQuitShareClick(file);
                    }
                }
                ));
    }

    /**
     * Save reuses the copy path.
     */
    protected void addEditSaveMenu() {
        mEditMenus.add(new EditSaveMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonCopy();
                    }
                }
                ));
    }

    /**
     * The next four menus forward to hooks that are empty in this class and are not registered by
     * setupBottomBarMenu.
     */
    protected void addEditShareDetailMenu() {
        mEditMenus.add(new EditShareDetailMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonShareDetail();
                    }
                }
                ));
    }

    protected void addEditShareAddMemberMenu() {
        mEditMenus.add(new EditShareAddMemberMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonShareAddMember();
                    }
                }
                ));
    }

    protected void addEditShareDetailManagerMenu() {
        mEditMenus.add(new EditShareDetailManagerMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonShareDetailManager();
                    }
                }
                ));
    }

    protected void addEditCancelShareMenu() {
        mEditMenus.add(new CancelShareMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonCancelShare();
                    }
                }
                ));
    }

    /**
     * Stored in mEditOpenDir rather than mEditMenus. refreshBottomMenu decides separately whether
     * it gets a bar slot.
     */
    protected void addEditOpenDirMenu() {
        mEditOpenDir = new EditOpenDirMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CloudFile file = getFirstSelectedFile();
                        if (file == null) {
                            return;
                        }
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "service_doc_edit_mode_open_dir");
                        // Records both a multi-field event and a UBC event before opening the
                        // parent directory.
                        UBCStatistics.onEventStatistics("1398",
                                "", "clk", "doc_edit", "open_dir", "");
                        onOpenDirClick(file);
                    }
                }
        );
    }

    /**
     * Stored in mEditDetail. Like open-dir, it reaches the bar only when all applicable menus fit.
     * Otherwise detail is offered in the more-sheet header.
     */
    protected void addEditDetailMenu() {
        mEditDetail = new DetailMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CloudFile file = getFirstSelectedFile();
                        if (file == null) {
                            return;
                        }
                        onViewDetailClick(file);
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "detail",
                                "");
                    }
                }
                );
    }

    /**
     * The more menu opens the action sheet built by showMoreAction from mEditMoreMenus.
     */
    protected void addEditMoreMenu() {
        mEditMore = new EditMoreMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreAction(v);
            }
        });
    }

    /**
     * Returns the selection only when exactly one item is selected. For example, two selected rows
     * give null, whereas getFirstCheckedItem would return the first of them.
     */
    protected CloudFile getFirstSelectedFile() {
        List<CloudFile> files = getSelectAllFiles();
        if (files.size() != 1) {
            return null;
        }
        return files.get(0);
    }

    /**
     * 多选编辑栏权限按钮点击
     */
    protected void onButtonPermissionsClick() {
        // Both the menu and the presenter must exist. If either is null the click is ignored.
        if (mEditPermissions == null) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        mPresenter.toggleCollectionMode();
    }

    /**
     * 多选编辑栏下载按钮点击
     */
    protected void onButtonDownloadClick() {
        if (mEditDownload == null) {
            return;
        }
        // Needs an attached activity, because it searches the activity's title bar for the
        // right-hand view.
        View titleRightView = getActivity().findViewById(R.id.file_list_title_right_two);
        // The download item is found inside the bar by the tag its bottom-bar item carries. That
        // view and the title view together anchor the download guide.
        View downloadView = mEditBottomBar.findViewWithTag(mEditDownload.getBottomBarItem().getTag());
        DownloadGuideInfo guideInfo = DownloadGuideInfo.create(getContext(), downloadView, titleRightView);
        mPresenter.showDownloadGuide(guideInfo);
    }

    @Override
    public boolean isShowShareHeadView() {
        // Subclasses can return false to hide the share head view.
        return true;
    }

    /**
     * Empty hook, also reached from the empty view's upload listener and the header upload
     * buttons.
     */
    protected void onButtonUploadClick() {
    }

    protected void onButtonLockClick() {
    }

    /**
     * Static handler holding only a WeakReference, so pending messages do not keep the fragment
     * alive. Once the fragment is collected, messages are dropped.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<MyNetdiskFragment> fragmentRef;

        MessageHandler(MyNetdiskFragment fragment) {
            this.fragmentRef = new WeakReference<MyNetdiskFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MyNetdiskFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }
            switch (msg.what) {
                // 1090 refreshes the list, 1091 ends sharing through back(), 5008 and 5011 re-sort
                // with the stored rule, and 200 or 201 finish the host activity.
                case 1090:
                    fragment.refresh();
                    break;
                case 1091:
                    fragment.onShareFinished();
                    break;
                case 5008:
                case 5011:
                    // checkListSortRule posts 5008 here when the sort rule saved in the config no
                    // longer matches mSort.
                    fragment.refreshListBySort(fragment.readSortRule());
                    break;
                case 201:
                case 200:
                    fragment.getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理刷新、排序、关闭页面等消息
     */
    protected Handler mMutiHandler = new MessageHandler(this);

    /**
     * Read only by onButtonShareClick's fallback branch, together with mCategoryExtraFrom. Values
     * other than 1, 2, 4, 5, 6 and 7 fall to the generic share code.
     */
    public int mCategoryFrom = -1;

    /**
     * Selects the fallback share family: 1 and 2 pick category-specific codes, and any other value
     * uses getShareCode(1, 6).
     */
    public int mCategoryExtraFrom = 0;

    /**
     * 需要更多菜单操作
     */
    protected EditMoreDialog mMoreDialog;

    /**
     * Current Presenter for share head view
     */
    protected ShareDirectoryPresenter mShareDirectoryPresenter;

    /**
     * Current Presenter for quiting share directory
     */
    protected QuitShareDirectoryPresenter mQuitShareDirectoryPresenter;

    /**
     * Directory that uploads target. It is copied from mCurrentDir in onCreate and again after
     * every showDirFile.
     */
    private CloudFile currentUploadFile;

    /**
     * Replaced on each create-folder click. onDestroy dismisses its dialog if one was created.
     */
    private CreateFolderHelper mCreateFolderHelperFromUpload;

    /**
     * Set only when the attached context implements the listener. Every title-mode update checks
     * it for null.
     */
    private IUpdateTitleBarListener mUpdateTitleBarListener;

    /**
     * Cleared in onPause, which also makes a pending guide's canShow check return false.
     */
    protected boolean mShouldShowNewGuide = false;

    /**
     * Set when showFileTabGuide could not show the guide, and cleared once it has been shown.
     */
    protected boolean mHasPendingNewGuide = false;

    /**
     * Shared by the sort popup and the navigation "more" popup. Pause and configuration changes
     * dismiss whichever was opened last.
     */
    private PopupMenu mSortPopupMenu;

    protected TextGuidePopMenu mTextGuidePopMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The upload target starts as whatever directory the base class holds at creation time.
        currentUploadFile = mCurrentDir;
        CommonApiCaller.regActivityStackHelper(mMutiHandler);
        // Both presenters are built on the same share-directory service. This fragment is passed
        // as their view interfaces.
        IShareDirectory directory = (IShareDirectory)getService("share_directory_service");
        mQuitShareDirectoryPresenter = new QuitShareDirectoryPresenter(this, directory);
        mShareDirectoryPresenter = new ShareDirectoryPresenter(this, this, directory, getLoaderManager());

        // The format converter must exist before setupBottomBarMenu runs, because the PDF-tools
        // menu receives it at construction.
        mFormatConvert = ComponentFactory.createFormatConvertImpl();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement IUpdateTitleBarListener simply gets no title-mode
        // updates.
        if (context instanceof IUpdateTitleBarListener) {
            mUpdateTitleBarListener = (IUpdateTitleBarListener)context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler is registered before the user guide is shown, so messages sent while the
        // guide is up are received.
        initHandler();
        CommonApiCaller.showMyNetdiskActivityUserGuide(getActivity());
    }

    @Override
    protected void onViewModeChanged(boolean isEdit) {
        super.onViewModeChanged(isEdit);

        // Passes the negation. A true argument hides the bar, and a false argument rebuilds the
        // menus and shows the bar.
        setEditButtonsEnable(!isEdit);
    }

    @Override
    protected void setEditButtonsEnable(boolean enabled) {

        // The menus are rebuilt every time the bar is shown, because applicability depends on the
        // current selection and directory.
        if (enabled) {
            // Refresh bottom menu
            refreshBottomMenu();
            mEditBottomBar.show(true);
        } else {

            // Hides the dual tip first, since it is anchored to the bar that is about to be
            // hidden.
            if (mEditDualTooltip != null && mEditDualTooltip.isShowing()) {
                mEditDualTooltip.hide();
            }
            mEditBottomBar.hide(false);
        }
    }

    /**
     * 刷新编辑栏菜单
     */
    protected void refreshBottomMenu() {
        mEditShowMenus.clear();
        mEditMoreMenus.clear();
        // suggestDual also prunes click timestamps older than half an hour as a side effect.
        boolean dual = suggestDual();

        // Stored user preference for the two-row bar. The dual tip writes it as true.
        boolean isDual = AppConfig4.getInstance().getBoolean("key_file_list_edit_bottom_bar_dual", false);

        List<CloudFile> files = getSelectAllFiles();

        List<EditMenuBase> enableMenus = new ArrayList<>();
        // 得到可用的菜单
        for (EditMenuBase menu : mEditMenus) {
            // Only the selected files are tested. Files whose positions resolve to null were
            // already skipped by getSelectAllFiles.
            if (menu.isApplicable(mCurrentDir, files)) {
                enableMenus.add(menu);
            }
        }
        final int originEnableMenusCount = enableMenus.size();
        // 5 slots for one row, 10 when the stored preference or the click-based suggestion asks
        // for two rows.
        final int maxMenuCount = getEditBottomBarMaxCount(isDual || dual);

        int extraMenuCount = 0;
        // 如果有打开文件夹
        if (mEditOpenDir != null && mEditOpenDir.isApplicable(mCurrentDir, files)) {
            extraMenuCount++;
        }
        // 如果有详情菜单
        if (mEditDetail != null && mEditDetail.isApplicable(mCurrentDir, files)) {
            extraMenuCount++;
        }

        // Open-dir and detail count toward the limit but are appended after the regular menus. For
        // example, 3 menus plus both extras give 5 items, which still fits a single row.
        if (extraMenuCount + originEnableMenusCount <= maxMenuCount) {
            mEditShowMenus.addAll(enableMenus);
            if (mEditOpenDir != null && mEditOpenDir.isApplicable(mCurrentDir, files)) {
                mEditShowMenus.add(mEditOpenDir);
            }
            if (mEditDetail != null && mEditDetail.isApplicable(mCurrentDir, files)) {
                mEditShowMenus.add(mEditDetail);
            }
        } else {
            // Reached only when at least max-1 menus apply, since the two extras add at most 2, so
            // both subList bounds are valid. Example: 4 menus plus 2 extras with max 5 shows the 4
            // menus and More, and leaves the more list empty.
            mEditShowMenus.addAll(enableMenus.subList(0, maxMenuCount - 1));
            // If a subclass did not create the more menu, the overflowing menus go to
            // mEditMoreMenus with no bar button to open them.
            if (mEditMore != null) {
                mEditShowMenus.add(mEditMore);
            }
            mEditMoreMenus.addAll(enableMenus.subList(maxMenuCount - 1, originEnableMenusCount));
        }
        // 双排显示时提示切换
        if (maxMenuCount > 5) {
            if (!isDual && dual) {
                showEditBottomBarDualTip();
            }
        }

        // 配置底部菜单栏
        List bottomMenu = new LinkedList<>();
        for (EditMenuBase menu : mEditShowMenus) {
            bottomMenu.add(menu.getBottomBarItem());
        }
        mEditBottomBar.setMenuItems(bottomMenu);
    }

    /**
     * 推荐使用套数按钮，计算规则，未设置时，30分钟内点击了5次更多按钮
     *
     * @return 推荐使用套数按钮
     */
    private boolean suggestDual() {
        boolean dual = false;

        // 如果已经设置了，或者已经建议了，返回不建议
        if (AppConfig4.getInstance().has("key_file_list_edit_bottom_bar_dual")
                || AppConfig4.getInstance().
                getBoolean("key_file_list_suggest_edit_bottom_bar_dual", false)) {
            return dual;
        }

        // 移除过时的点击事件
        removeOverTime(System.currentTimeMillis());
        // 判定点击更多次数
        if (mMoreClickTimes.size() >= CLICK_INVOKE_DUAL_TIMES) {
            dual = true;
        }
        return dual;
    }

    /**
     * 显示编辑下方套数切换提示
     */
    private void showEditBottomBarDualTip() {
        // Skipped when the fragment has no context, for example while it is detached.
        if (getContext() == null) {
            return;
        }
        if (mEditDualTooltip == null) {
            // The tooltip sits on the bar, offset 200 px upward. A zero duration is passed to the
            // builder.
            mEditDualTooltip = new UITooltip.Builder(getContext())
                    .anchor(mEditBottomBar, 0, -200, false)
                    .setLayout(R.layout.ui_tooltip_custom_blue_button, R.id.ui_id_toast_text)
                    .setText(R.string.setting_edit_bottom_bar_dual_tip)
                    .setDuration(0L)
                    .build();
            mEditDualTooltip
                    .doOnContentCreated(tooltip -> {
                        // When the content is created, the extra button text is replaced with the
                        // go-to-settings string. Clicking the tooltip opens the advanced settings.
                        TextView click = tooltip.getContentView().findViewById(R.id.ui_id_click_text);
                        click.setText(R.string.notification_dialog_go_setting);
                        // The callbacks are typed to return a value, and nothing is needed, so
                        // null is returned.
                        return null;
                    })
                    .doOnClick(tooltip -> {
                        goAdvancedSetting();
                        return null;
                    });
        }

        // After showing, both keys are stored as true. The bar switches to two rows, and
        // suggestDual returns false from then on, so the tip appears at most once.
        mEditDualTooltip.show(mEditBottomBar, UITooltip.Gravity.TOP, false);
        AppConfig4.getInstance().putBoolean("key_file_list_edit_bottom_bar_dual", true);
        AppConfig4.getInstance().putBoolean("key_file_list_suggest_edit_bottom_bar_dual", true);
    }

    /**
     * 跳转设置页
     *
     */
    protected void goAdvancedSetting() {
        // Opens the settings child activity, with an extra that selects its advanced-settings
        // fragment.
        Intent intent = new Intent(getContext(), ConstantApiFacade.getSettingChildActivity());
        intent.putExtra(ConstantApiFacade.getSettingChildActivity2FragmentTag(),
                ConstantApiFacade.getSettingChildActivity2AdvancedSettingTag());
        startActivity(intent);
    }

    /**
     * 初始化Handler
     */
    protected Handler initHandler() {
        // Registers the same handler instance that getHandler returns. onDestroyView unregisters
        // it.
        HandlerRegistry.registerHandler(mMutiHandler);
        return mMutiHandler;
    }

    @Override
    protected void updateTitleBar() {
        // Title modes are chosen in this order: the shared-to-me flow, then the my-share flow,
        // then a recent-file detail page, then root, category and other directories.
        super.updateTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setTitleEnabled(true);
        }
        // A null category title becomes an empty string, so the spannable builder always gets
        // text.
        String title = getCategoryTitleName() == null ? "" : getCategoryTitleName();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(title);

        // 更新分享界面TopBar的模式
        if (mIsFromShareDirectory) {
            // In the shared-to-me flow, the root list gets mode 3 and any other directory gets
            // mode 4.
            if (mCurrentDir.isSharedToMeRootListDirectory()) {
                // 别人分享给我的列表
                if (mUpdateTitleBarListener != null) {
                    mUpdateTitleBarListener.updateTitleBarMode(3);
                }
            } else {
                if (mUpdateTitleBarListener != null) {
                    mUpdateTitleBarListener.updateTitleBarMode(4);
                }
            }
        } else if (mIsFromMyShareDirectory) {
            // In the my-share flow, the shared root list gets mode 5 and a sub-folder gets mode 6.
            if (mCurrentDir.isMySharedRootListDirectory()) {
                // 共享列表
                if (mUpdateTitleBarListener != null) {
                    mUpdateTitleBarListener.updateTitleBarMode(5);
                }
            } else {
                if (mUpdateTitleBarListener != null) {
                    // 共享目录里的子文件夹
                    mUpdateTitleBarListener.updateTitleBarMode(6);
                }
            }
        } else {
            // 最近查看文件列表 从最近浏览跳转到我的网盘
            if (this instanceof RecentFileDetailFragment) {
                if (mUpdateTitleBarListener != null) {
                    mUpdateTitleBarListener.updateTitleBarMode(1);
                    return;
                }
            }
            // 表示处于根目录
            if (isRootDir() && getCurrentCategory() == 0) {
                if (mUpdateTitleBarListener != null) {
                    mUpdateTitleBarListener.updateTitleBarMode(0);
                }
            } else if (getCurrentCategory() > 0) {
                if (mUpdateTitleBarListener != null) {
                    mUpdateTitleBarListener.updateTitleBarMode(2);
                }
            } else {
                if (mUpdateTitleBarListener != null) {
                    mUpdateTitleBarListener.updateTitleBarMode(1);
                }
            }
        }

        // Title text is set when there is directory history, or when history is empty and the
        // category is not negative. With empty history and a negative category the previous text
        // stays.
        if (0 < historyDir.size()) {
            if (mTitleBar != null) {
                mTitleBar.setSpannableTitle(spanBuilder);
            }
        } else {
            if (getCurrentCategory() >= 0) {
                if (mTitleBar != null) {
                    mTitleBar.setSpannableTitle(spanBuilder);
                }
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // add the edit mode bottom view.
        initBottomBar();

        //更新分享通知
        if (mCurrentDir.isSharedToMeRootListDirectory()) {
            // The share-to-me state loader starts only when the fragment opens directly on the
            // shared-to-me root list.
            mShareDirectoryNotificationPresenter.startShareToMeStateLoader(getActivity());
        }

        // The empty view's upload action goes through the same hook as the upload buttons.
        mEmptyView.setUploadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonUploadClick();
            }
        });
    }

    @Override
    protected void onReFreshListView() {
        // On every list refresh at root, the share-to-me notification loader is started again.
        if (isRootDir()) {
            mShareDirectoryNotificationPresenter.startShareToMeStateLoader(getActivity());
        }
    }

    protected void initBottomBar() {
        // A ViewStub's views only exist after inflate(), so setupBottomBar must run afterwards.
        // Inflating the same stub a second time is not allowed.
        ViewStub viewStub = (ViewStub)findViewById(R.id.bottom_view_stub);
        viewStub.setLayoutResource(R.layout.my_netdisk_edit_bottom_bar);
        viewStub.inflate();
        setupBottomBar();
    }

    @Override
    public Handler getHandler() {
        return mMutiHandler;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the sort rule changed while the screen was away, checkListSortRule posts a re-sort
        // message rather than reloading inline.
        checkListSortRule();
        Logger2.d("BaseNetdiskFragment", "onResume");
        if (mPresenter != null) {
            mPresenter.onActivityResume();
        }
        CommonApiCaller.showMyNetdiskActivityUserGuideOnResume(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the HandlerRegistry registration in onViewCreated.
        HandlerRegistry.unregisterHandler(mMutiHandler);
    }

    /*
    * 添加列表的头部布局
    * */
    @Override
    protected void initListHeaderView() {
        initFileListHeader(getActivity());
    }

    /**
     * Hides the empty operation header and wires its buttons to onClick. It then adds the search
     * header and the safety footer to the list.
     */
    private void initFileListHeader(Context context) {
        //根目录下的搜索
        mEmptyOperationHeader.setVisibility(View.GONE);

        mButtonUploadForEmpty = (ImageView)mEmptyOperationHeader.
                findViewById(R.id.button_upload_for_empty);
        mButtonUploadForEmpty.setOnClickListener(this);
        ImageView sort = (ImageView)mEmptyOperationHeader.findViewById(R.id.button_sort_for_empty);
        sort.setOnClickListener(this);
        mButtonCreateFolderForEmpty = (ImageView)mEmptyOperationHeader.
                findViewById(R.id.button_create_folder_for_empty);
        mButtonCreateFolderForEmpty.setOnClickListener(this);
        mButtonLockForEmpty = (ImageView)mEmptyOperationHeader.findViewById(R.id.button_lock_for_empty);
        mButtonLockForEmpty.setOnClickListener(this);
        mButtonSearchForEmpty = (ImageView)mEmptyOperationHeader.findViewById(R.id.button_search_for_empty);
        mButtonSearchForEmpty.setOnClickListener(this);
        // Outside the safe box, the upload and lock buttons of the empty header are hidden. Sort,
        // create-folder and search stay.
        if (!mIsInSafeBox) {
            mButtonUploadForEmpty.setVisibility(View.GONE);
            mButtonLockForEmpty.setVisibility(View.GONE);
        }

        initSearchHeaderView(context);
        initSafetyBottomView(context);
    }

    protected void initSearchHeaderView(Context context) {
        // Subclasses can return false from showRootHeaderView to skip the search header entirely.
        // mHeadSearch then stays null.
        if (!showRootHeaderView()) {
            return;
        }
        mHeadSearch = (ViewGroup)LayoutInflater.from(context).
                inflate(R.layout.filelist_search_header, null);
        tvSearchText = (TextView)mHeadSearch.findViewById(R.id.tv_search_text);
        mHeadSearch.setOnClickListener(this);
        // Hint text priority is safe box first, then enterprise space, then the default hint.
        if (mIsInSafeBox) {
            tvSearchText.setText(R.string.search_box_hint_text_in_safebox);
        } else {
            // 如果是企业版
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                tvSearchText.setText(R.string.search_box_enterprise_hint_text);
            } else {
                tvSearchText.setText(R.string.search_box_hint_text);
            }
        }
        // The header is inflated in all cases but added only outside shared-to-me directories and
        // the my-share flow, and only while isShowSearchHeader allows it.
        boolean loadingSearch = isShowSearchHeader() && !mCurrentDir.isSharedToMeDirectory()
                && !mIsFromMyShareDirectory;
        //根目录和分享目录下显示搜索框
        if (loadingSearch) {
            // Added as a non-selectable header, so it shifts list positions. handleCannotMoveFiles
            // accounts for this by adding the header count.
            mListView.addHeaderView(mHeadSearch, null, false);
        }
    }

    protected boolean showRootHeaderView() {
        return true;
    }

    private void initSafetyBottomView(Context context) {
        // The safety footer is always added, as a non-selectable footer view.
        mBottomSafety = (LinearLayout)LayoutInflater.from(context).
                inflate(R.layout.file_list_safety_ability_layout, null);
        mListView.addFooterView(mBottomSafety, null, false);
    }

    protected void initShareHeadTip() {
        // Looked up lazily from the activity. If no activity is attached it stays null and the
        // next call tries again.
        if (mHeadShareTips == null) {
            if (getActivity() != null) {
                mHeadShareTips = (LinearLayout)getActivity().findViewById(R.id.share_tips);
            }
        }
    }

    public boolean isShowSearchHeader() {
        return true;
    }

    /**
     * 初始化编辑栏
     */
    protected void setupBottomBar() {
        // Must run after the stub is inflated, because both bar views live inside the inflated
        // layout.
        bottomBarView = (LinearLayout)findViewById(R.id.root_bottom_bar);
        //添加编辑时tab不可点击这一限制
        mBottomEmptyView.setVisibility(View.INVISIBLE);

        mEditBottomBar = (UIEditBottomBar)findViewById(R.id.edit_bottom_bar);
        setupBottomBarMenu();
    }

    /**
     * Registers fourteen menus into mEditMenus in display order and sets the detail and more
     * fields. Subclasses can override this to register a different set.
     */
    protected void setupBottomBarMenu() {
        addEditDownloadMenu();
        addEditOnlineDocumentMenu();
        addEditShareMenu();
        addEditDeleteMenu();
        addEditEnterprisePermissionsMenu();

        // The PDF-tools and online-document menus both need mFormatConvert or their entrances,
        // which onCreate prepares.
        addEditPDFToolsMenu();
        addEditPrintMenu();

        addEditRenameMenu();
        addEditSafeBoxInMenu();

        addEditMoveMenu();
        addEditCopyMenu();
        addEditPlayMenu();
        //添加到播放列表
        addEditAddToPlayListMenu();
        addEditCollectMenu();
        addEditDetailMenu();
        addEditMoreMenu();
    }

    protected void addEditEnterprisePermissionsMenu() {
        // Kept in mEditPermissions as well as the registry, because onButtonPermissionsClick
        // checks the field.
        mEditPermissions = new EditPermissionMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPermissionsClick();
            }
        });
        mEditMenus.add(mEditPermissions);
    }

    protected void addEditDownloadMenu() {

        // Stored in mEditDownload so onButtonDownloadClick can find its bar item by tag.
        mEditDownload = new EditDownloadMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "multiple_choice_download");
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "download",
                                "");
                        onButtonDownloadClick();
                        // An extra statistics event is recorded when the current directory passes
                        // CommonApiCaller.isInMyResrouce.
                        if (CommonApiCaller.isInMyResrouce(mCurrentDir)) {
                            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                    "recent_download",
                                    ConstantApiFacade.getRecentStatistics2Myresource());
                        }
                    }
                }
                );
        mEditMenus.add(mEditDownload);
    }

    protected void addEditShareMenu() {

        mEditMenus.add(new EditShareMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "multiple_choice_share");
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "share",
                                "");

                        Logger2.d("BaseNetdiskFragment", "share button clicked");
                        // Share clicks from this menu pass 9. Unless getShareCode(1, 8) or
                        // getShareCode(2, 8) happens to equal 9, this reaches the branch that
                        // sends getShareCode(2, 9).
                        onButtonShareClick(9);
                        if (CommonApiCaller.isInMyResrouce(mCurrentDir)) {
                            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                    "recent_share",
                                    ConstantApiFacade.getRecentStatistics2Myresource());
                        }
                    }
                }
                ));
    }

    protected void addEditDeleteMenu() {
        mEditMenus.add(new DeleteMenu(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "multiple_choice_delete");
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "delete",
                                "");
                        onButtonDeleteClick();
                        // The all-select event is recorded only at root when every item is
                        // selected, and only after the delete handler has run.
                        if (isRootDir() && isAllItemSelected()) {
                            NetdiskStatisticsLogForMutilFields.getInstance().
                                    recordEvent("all_select_and_delete_click");
                        }
                        if (CommonApiCaller.isInMyResrouce(mCurrentDir)) {
                            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                    "recent_delete",
                                    ConstantApiFacade.getRecentStatistics2Myresource());
                        }
                    }
                }
                ));
    }

    protected void addEditPDFToolsMenu() {
        // The chosen action depends on how many conversion entrances the menu currently offers.
        mEditPdfTools = new EditPdfToolsMenu(1,
                mFormatConvert, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UBCStatistics.onEventStatistics(
                        "2220",
                        "file",
                        "clk",
                        "file_list",
                        "pdf_tool",
                        "");
                List<DocumentConfigEntrance> convertEntrances = mEditPdfTools
                        .getEntranceList();
                // Several entrances open a chooser, exactly one is dispatched directly, and zero
                // does nothing.
                if (convertEntrances.size() > 1) {
                    showConvertChooseDialog(convertEntrances);
                } else if (convertEntrances.size() == 1) {
                    dispatchConvert(convertEntrances.get(0));
                }
            }
        }
        );
        mEditMenus.add(mEditPdfTools);
    }

    protected void addEditOnlineDocumentMenu() {
        mEditOnlineDoc = new EditOnlineDocumentMenu(1, this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no document entrance available, the click does nothing.
                        DocumentConfigEntrance entrance = mEditOnlineDoc.getDocumentEntrance();
                        if (entrance == null) {
                            return;
                        }
                        dispatchConvert(entrance);
                    }
                }
        );
        mEditMenus.add(mEditOnlineDoc);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both popups are closed and cleared so they are rebuilt for the new configuration rather
        // than reused.
        if (mMoreDialog != null) {
            mMoreDialog.close();
            mMoreDialog = null;
        }

        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
            mSortPopupMenu = null;
        }
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();

        // The bottom empty view is made INVISIBLE again after leaving edit mode, as it is in
        // setupBottomBar.
        mIsFirstInEditMode = true;
        //添加编辑时tab不可点击这一限制
        mBottomEmptyView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void changeListToEditMode() {
        super.changeListToEditMode();
        mIsFirstInEditMode = true;
        // The soft keyboard is hidden when entering edit mode.
        hideSoftKeyboard();
    }

    @Override
    protected void showCollectionGuide() {
        CloudFile file = getCheckedItem();
        if (mIsInSafeBox) {
            return;
        }
        if (!AppConfig4.getInstance().getBoolean("file_tab_is_shown_collection_guide", false)) {
            if (file != null && !file.isSharedToMeRootAndSubDirectory()
                    && !mCurrentDir.isMySharedRootListDirectory() && !isCollectFile(file)) {
            }
        }
    }

    //点击更多action
    protected void showMoreAction(View view) {

        CloudFile tempCloudFile = getCheckedItem();
        // Only for a single item inside my shared directory, the item is given the current
        // directory as parent, the shared sub-directory flag and the current account's UK before
        // the sheet is built.
        if (tempCloudFile != null && mCurrentDir.isMySharedDirectory()) {
            tempCloudFile.setParent(mCurrentDir);
            tempCloudFile.setMySharedSubDirectory(true);
            tempCloudFile.setOwnerUK(AccountUtils.getInstance().getUk());
        }
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.setDismissOnTouch(false);
        final CloudFile firstCheckedItem = getFirstCheckedItem();

        // One selected item gets a file header with open-dir and detail actions, several items get
        // a count header, and no selection gets no header.
        if (firstCheckedItem != null) {
            if (isEditSingleFile()) {
                // 打开所在文件夹
                View.OnClickListener openListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "service_doc_edit_mode_open_dir");
                        UBCStatistics.onEventStatistics("1398",
                                "", "clk", "doc_edit", "open_dir", "");
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "contents",
                                "");
                        // Header actions also count toward the dual suggestion.
                        recordMoreClickTime();
                        onOpenDirClick(firstCheckedItem);
                    }
                };
                // 弹出框onclick
                View.OnClickListener detailListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recordMoreClickTime();
                        onViewDetailClick(firstCheckedItem);
                        UBCStatistics.onEventStatistics(
                                "2220",
                                "file",
                                "clk",
                                "file_list",
                                "detail",
                                "");
                    }
                };

                // The file name shown in the header has its special suffix removed, the same way
                // row titles are handled.
                dialog.setHeaderWithFile(null,
                    WpFileUtils.removeSpecialSuffix(firstCheckedItem.filename), firstCheckedItem.path,
                    openListener, ThemeSkinLoader.getInstance().getDrawable(R.drawable.edit_tools_detail_btn_normal),
                    detailListener, firstCheckedItem);

            } else if (selectedItems.size() > 1) {
                dialog.setHeaderWithCount(null,
                    WpFileUtils.removeSpecialSuffix(firstCheckedItem.filename), selectedItems.size(),
                    firstCheckedItem);
            }
        }
        for (EditMenuBase menu : mEditMoreMenus) {
            DialogItem item = menu.getDialogItem();

            // 点击时记录更多菜单点击时间
            final View.OnClickListener clickListener = item.mClickListener;

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordMoreClickTime();
                    clickListener.onClick(v);
                }
            };
            dialog.addItemWithDrawable(item.mTitle, item.mIcon, listener, false);
        }

        // 创建menu
        mMoreDialog = dialog.createDialog(new MenuItemCreator.TitleSpecialSuffix() {
            @Override
            public String removeSpecialSuffix(String content) {
                return WpFileUtils.removeSpecialSuffix(content);
            }
        });
        mMoreDialog.show();
    }

    /**
     * 记录点击更多时间
     */
    protected void recordMoreClickTime() {
        // 已经提示过，清空并返回
        if (AppConfig4.getInstance().
                getBoolean("key_file_list_suggest_edit_bottom_bar_dual", false)) {
            mMoreClickTimes.clear();
            return;
        }
        long time = System.currentTimeMillis();
        // 移除过时点击，然后添加时间
        removeOverTime(time);
        // Example: clicks at 0, 10, 20, 25 and 29 minutes give five entries, so the next
        // refreshBottomMenu suggests two rows. A click at 31 minutes first drops the one from
        // minute 0.
        mMoreClickTimes.add(time);
    }

    /**
     * 根据@param now 时间值来移除过时的时间，判断标准是事件和@param{now}差值如果在HALF_HOUR之外，移除
     * @param now 对比值
     */
    private void removeOverTime(long now) {
        Iterator<Long> iterator = mMoreClickTimes.iterator();
        while (iterator.hasNext()) {
            long listTemp = iterator.next();
            if (Math.abs(now - listTemp) > HALF_HOUR) {
                iterator.remove();
            }
        }
    }

    /**
     * 得到选中的所有item
     * @return {List<CloudFile>}
     */
    private List<CloudFile> getSelectAllFiles() {

        List<CloudFile> files = new ArrayList<>();
        if (!CollectionUtils.isEmpty(getSelectedItemsPosition())) {
            for (Integer selectedPosition : getSelectedItemsPosition()) {

                CloudFile item = getItem(selectedPosition);
                if (item == null) {
                    continue;
                }
                files.add(item);
            }
        }
        return files;

    }

    /**
     * Returns the item only when exactly one position is selected. Zero or several give null.
     */
    protected CloudFile getCheckedItem() {
        ArrayList<Integer> selectItemPosition = getSelectedItemsPosition();
        if (selectItemPosition == null
            || selectItemPosition.isEmpty() || selectItemPosition.size() > 1) {
            return null;
        }
        return getItem(selectItemPosition.get(0));
    }

    /**
     * Unlike getCheckedItem, this returns the item at the first selected position even when
     * several are selected.
     */
    protected CloudFile getFirstCheckedItem() {
        ArrayList<Integer> selectItemPosition = getSelectedItemsPosition();
        if (selectItemPosition == null || selectItemPosition.isEmpty()) {
            return null;
        }
        return getItem(selectItemPosition.get(0));
    }

    /**
     * Returns null instead of an empty list when nothing is selected. Otherwise it returns the id
     * of each selected item in selection order.
     */
    private ArrayList<Long> getCheckedItems() {
        ArrayList<Long> result = new ArrayList<>();
        ArrayList<Integer> selected = getSelectedItemsPosition();
        if (selected == null || selected.isEmpty()) {
            return null;
        } else {
            for (Integer pos : selected) {
                result.add(getItem(pos).id);
            }
        }
        return result;
    }

    // [我的分享]选择单个文件才能退出选中的文件, 多个文件不显示 退出按钮
    private boolean isQuitButtonVisible() {
        ArrayList<Integer> selected = getSelectedItemsPosition();
        if (selected == null) {
            return false;
        }
        boolean isSharedMeEntry = mCurrentDir.isMySharedDirectory();
        boolean isSingleFile = (selected.size() == 1);
        return !isSharedMeEntry && isSingleFile
            && (mCursorAdapter.getItem(selected.get(0)).getInt(15) == 1);
    }

    /**
     * Needs a single selection and a non-null file that is not shown in the sub-info page style.
     */
    private boolean isAddShareMemberVisible(CloudFile file) {
        return isEditSingleFile() && file != null && !file.isSubInfoPageStyle();
    }

    //编辑列表中选中item是否是收藏文件
    protected boolean isCollectFile(CloudFile file) {
        return isEditSingleFile() && file != null && !file.isCollectionFile();
    }

    protected boolean isEditSingleFile() {
        ArrayList<Integer> selected = getSelectedItemsPosition();
        return (selected != null && selected.size() == 1);
    }

    @Override
    protected void showDirFile(CloudFile file, boolean forceRefresh) {
        super.showDirFile(file, forceRefresh);
        // The upload target follows each directory change.
        currentUploadFile = mCurrentDir;
        if (mTitleBar != null) {
            // The title bar is told whether the new directory is the root.
            mTitleBar.setIsRootDir(isRootDir());
        }
    }

    @Override
    protected void selectItem(int position) {
        super.selectItem(position);
        // Statistics are recorded after the base class has updated the selection.
        statisticsSelectItemType(position);
    }

    /**
     * Records a PDF-selection event, with a different name when the list comes from search. Any
     * exception is logged and swallowed, so statistics never interrupt selection.
     */
    private void statisticsSelectItemType(int position) {
        try {
            CloudFile item = getItem(position);
            if (item != null && FileType.isPDF(item.getFileName())) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                        isFromSearch ? "search_file_list_choose_pdf" : "file_list_choose_pdf");
            }
        } catch (Exception e) {
            Logger2.e("BaseNetdiskFragment", e.getMessage(), e);
        }
    }

    protected void onOpenDirClick(CloudFile file) {
        // When the file's parent is already the current directory, a toast is shown and nothing
        // opens.
        if (parentDirIsCurrentDir(file)) {
            return;
        }
        new OpenFileSystemHelper().openDirActivity(getActivity(), file.getParent(), true);
    }

    /**
     * Returns true, and shows a toast, when the paths match exactly or when the parent path equals
     * the current path plus "/". For example, current "/a" and parent "/a/" match. Null inputs
     * return false.
     */
    private boolean parentDirIsCurrentDir(CloudFile file) {
        if (mCurrentDir == null) {
            return false;
        }
        if (file == null || file.getParent() == null) {
            return false;
        }

        if (TextUtils.equals(mCurrentDir.path, file.getParent().path)) {
            ToastUtils2.showToast("当前已在该文件目录下");
            return true;
        }

        if (TextUtils.equals(mCurrentDir.path + "/", file.getParent().path)) {
            ToastUtils2.showToast("当前已在该文件目录下");
            return true;
        }

        return false;
    }

    //编辑栏  移至隐私保险箱
    protected void onMoveToSafeBoxClick() {
        // Default hook that calls the presenter's sortByName with 1. Subclasses override it.
        mPresenter.sortByName(1);
    }

    //编辑栏  移出隐私保险箱
    protected void onMoveOutSafeBoxClick() {
        mPresenter.sortByName(2);
    }

    protected void onRenameButtonClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                "multiple_choice_rename");
        // The rename click records its event and then calls the presenter's onCreateFolderClick.
        mPresenter.onCreateFolderClick();
    }

    //删除
    protected void onButtonDeleteClick() {
        // Passes whether the current directory is a shared one, either shared to me or shared by
        // me.
        mPresenter.setEmptyViewVisible(mCurrentDir.isSharedToMeDirectory() || mCurrentDir.isMySharedDirectory());
    }

    /**
     * Explicit configs 6, 7 and 9, and two config values computed with getShareCode(…, 8), map to
     * fixed codes. Any other config falls back to mCategoryExtraFrom and mCategoryFrom.
     */
    protected void onButtonShareClick(int config) {
        if (config == ShareCodeHelper.getShareCode(1, 8)) {
            mPresenter.onShareClick(ShareCodeHelper.getShareCode(1, 8));
        } else if (config == ShareCodeHelper.getShareCode(2, 8)) {
            mPresenter.onShareClick(ShareCodeHelper.getShareCode(2, 8));
        } else if (config == 6) {
            mPresenter.onShareClick(ShareCodeHelper.getShareCode(1, 6));
        } else if (config == 7) {
            mPresenter.onShareClick(ShareCodeHelper.getShareCode(1, 7));
        } else if (config == 9) {
            mPresenter.onShareClick(ShareCodeHelper.getShareCode(2, 9));
        } else {
            // Example: extra 1 with category 4 sends getCategoryShareCode(1, 4, 13). An unlisted
            // category sends getShareCode(1, 6) in this family, or getShareCode(2, 9) in family 2.
            if (mCategoryExtraFrom == 1) {
                if (mCategoryFrom == 1) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(1, 4, 12));
                } else if (mCategoryFrom == 4) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(1, 4, 13));
                } else if (mCategoryFrom == 2) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(1, 4, 14));
                } else if (mCategoryFrom == 5) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(1, 4, 15));
                } else if (mCategoryFrom == 7) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(1, 4, 16));
                } else if (mCategoryFrom == 6) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(1, 4, 17));
                } else {
                    mPresenter.onShareClick(ShareCodeHelper.getShareCode(1, 6));
                }
            } else if (mCategoryExtraFrom == 2) {
                if (mCategoryFrom == 1) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(2, 4, 12));
                } else if (mCategoryFrom == 4) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(2, 4, 13));
                } else if (mCategoryFrom == 2) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(2, 4, 14));
                } else if (mCategoryFrom == 5) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(2, 4, 15));
                } else if (mCategoryFrom == 7) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(2, 4, 16));
                } else if (mCategoryFrom == 6) {
                    mPresenter.onShareClick(ShareCodeHelper.getCategoryShareCode(2, 4, 17));
                } else {
                    mPresenter.onShareClick(ShareCodeHelper.getShareCode(2, 9));
                }
            } else {
                mPresenter.onShareClick(ShareCodeHelper.getShareCode(1, 6));
            }
        }
    }

    protected void onButtonMoveClick() {
        mPresenter.sortByName(3);
    }

    //编辑列表  点击复制按钮
    protected void onButtonCopy() {
        // The share-directory presenter built in onCreate must exist. Save and copy both rely on
        // it.
        mShareDirectoryPresenter.onButtonCopy();
    }

    //编辑列表  点击移动按钮
    protected void onButtonMove() {
        mPresenter.sortByName(4);
    }

    //关闭音频
    protected void onCloseAudioClick() {
    }

    protected void onViewDetailClick(CloudFile file) {
        // After the presenter shows the detail, share-directory and .pand-type files each record
        // an additional statistics event.
        mPresenter.showFileDetail(file);
        if (mCurrentDir.isMySharedDirectory() || mCurrentDir.isSharedToMeDirectory()) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                    "click_share_directory_detail");
        }
        if (FileType.isPand(file.filename)) {
            UBCStatistics.onEventStatistics("2406", "doc", "", "op_pand", "op_pand_info", "");
        }
    }

    /**
     * 进入分享
     */
    protected void onButtonShareDetail() {

    }

    /**
     * 添加分享成员
     */
    protected void onButtonShareAddMember() {

    }

    /**
     * 进入管理分享
     */
    protected void onButtonShareDetailManager() {

    }

    protected void onButtonCancelShare() {

    }

    protected void onButtonQuitShareClick(CloudFile file) {
        // The quit presenter reports back through showLeaveSuccess or showLeaveFailed, and both
        // leave edit mode.
        mQuitShareDirectoryPresenter.onQuit(file);
    }

    protected void onShareFinished() {
        // Reached through handler message 1091, which onActivityResult posts for request code 2
        // with RESULT_OK.
        back();
    }

    /**
     * 清除无法移动的文件的选中状态
     */
    @Override
    public void handleCannotMoveFiles(HashSet<Integer> cannotMoveRangePos) {
        // List rows include the header views, so the checked flag is cleared at the data position
        // plus the header count. For example, with one header, position 3 clears row 4.
        int headerCount = mListView.getHeaderViewsCount();
        for (Integer pos : cannotMoveRangePos) {
            mListView.clearCurrentItemChecked(pos + headerCount);
            // pos stays an Integer. If selectedItems is a List, this calls remove(Object) rather
            // than remove(int index).
            selectedItems.remove(pos);
            // The edit view is updated once per removed position, not just once at the end.
            updateEditView();
        }
    }

    @Override
    public void onRightButtonClicked(View v) {

    }

    @Override
    public boolean back() {
        return super.back();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (requestCode == 110) {
            // Response 0 is Activity.RESULT_CANCELED, so a cancelled picker changes nothing.
            if (responseCode == 0) {
                return;
            }
            CloudFile selectPathFile = data.getParcelableExtra("SELECT_PATH");
            if (selectPathFile != null) {
                mPresenter.openFileWithType(selectPathFile.getFilePath(), null,
                        selectPathFile.getDirectoryType());
            }
        } else if (requestCode == 2) {
            if (Activity.RESULT_OK == responseCode) {
                // Posted through the handler rather than called directly, so back() runs on a
                // later pass of the message loop.
                mMutiHandler.sendMessage(mMutiHandler.obtainMessage(1091));
            }
        } else if (requestCode == 351) {
            if (responseCode == Activity.RESULT_OK) {
                if (mPresenter != null) {
                    mPresenter.refreshAfterPlayList();
                }
            }
        } else if (requestCode == 103) {
            if (data != null) {
                CloudFile cloudFile = data.getParcelableExtra(
                        ImageApiCaller.getPropertyAlbumActivity2ChangePropertyToNormalDir());
                if (cloudFile != null) {
                    handleStartPropertyAlbumResult(cloudFile);
                }
            }
        } else if (requestCode == 10) {
            if (data == null) {
                return;
            }
            // 处理分享到网盘
            ArrayList<Uri> uriList = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            String path = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
            if (uriList == null) {
                return;
            }
            // bduss
            BdussUidTransferTask bdussUidTaskItem = new BdussUidTransferTask(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid(), new DefaultUploadCallback());
            // 支持Task Scheduler
            UploadInfoGenerator uploadInfoGenerator = new UploadInfoGenerator(uriList,
                    ComponentFactory.createUploadToastMaker(uriList.size()),
                    path, 1);
            // The AddUploadCallback forwards each non-Wi-Fi dialog decision to FlowAlertDialogs.
            UploadTaskScheduler uploadTaskScheduler =
                    new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            uploadTaskScheduler.addTask(uploadInfoGenerator, bdussUidTaskItem, null, new AddUploadCallback() {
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
        } else if (requestCode == ConstantApiFacade.getAddToPlayListActivity2ResultCode()) {
            if (ConstantApiFacade.getAddToPlayListActivity2ResultCode() == requestCode) {
                cancelEditMode();
            }
        }
    }

    /**
     * 获取启动 相册分享结果
     */
    @Override
    public void handleStartPropertyAlbumResult(CloudFile cloudFile) {
        // Only a directory type of 0 enters the returned directory. Other types are ignored.
        if (cloudFile.getDirectoryType() == 0) {
            enterDirectory(cloudFile);
        }
    }

    @Override
    public void refreshListBySort(int sortType) {
        // Edit mode is left first so the selection does not survive the reorder.
        if (!isViewMode) {
            cancelEditMode();
        }
        // mSort is replaced before reloading, so the next checkListSortRule compares against the
        // new rule.
        mSort = generateCurrentSort(sortType);
        reloadLoaders();
    }

    /**
     * Destroys the loader of each directory in the history, plus loader 47 for category lists, and
     * drops the cursor. It then shows the current directory again, even if the fragment is
     * detached.
     */
    public void reloadLoaders() {
        Logger2.d("BaseNetdiskFragment", "reloadLoaders");
        if (!isDetached()) {
            LoaderManager loaderManager = getLoaderManager();
            for (int i = 0, size = historyDir.size(); i < size; ++i) {
                // Loader ids are the hash of the lower-cased path, so "/Photos" and "/photos"
                // share one id.
                loaderManager
                .destroyLoader(historyDir.get(i).getFilePath().toLowerCase()
                    .hashCode());
            }
            if (mCategory > 0) {
                loaderManager.destroyLoader(47);
            }
            destroyLoaderAndCursor();
        }
        showDirFile(mCurrentDir, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed but not cleared. onConfigurationChanged is where it is set to
        // null.
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
        }

        mShouldShowNewGuide = false;

        if (mTextGuidePopMenu != null) {
            mTextGuidePopMenu.closePopupWindow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        CommonApiCaller.unregActivityStackHelper(mMutiHandler);
        if (mCreateFolderHelperFromUpload != null) {
            mCreateFolderHelperFromUpload.dismissDialog();
        }
    }

    CloudFile getCurrentUploadFile() {
        return currentUploadFile;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_sort || id == R.id.button_sort_for_empty) {
            onButtonSortClick(v);
        } else if (id == R.id.button_create_folder || id == R.id.button_create_folder_for_empty) {
            onButtonCreateFolderClick();
        } else if (id == R.id.button_search || id == R.id.button_search_for_empty) {
            NetdiskStatisticsLogForMutilFields.getInstance().
                    recordEvent("click_search_button");
            onButtonSearchClick();
        } else if (id == R.id.button_upload || id == R.id.button_upload_for_empty) {
            onButtonUploadClick();
        } else if (id == R.id.button_lock || id == R.id.button_lock_for_empty) {
            onButtonLockClick();
        } else if (id == R.id.layout_search) {
            if (!isViewMode()) {
                return;
            }
            if (!searchBtnClick.isFastDoubleClick()) {
                onTitleBarSearchClick();
            }
        }
    }

    private DoubleClickGuard searchBtnClick = new DoubleClickGuard();

    /**
     * At root this opens global search. Elsewhere it opens directory search with the current path.
     * Source and category extras are then set according to the host activity and the fragment
     * type.
     */
    public void onTitleBarSearchClick() {
        Intent intent;
        String filePath;
        if (!isRootDir()) {
            filePath = mCurrentDir.getFilePath();
            intent = new Intent(getActivity(), SearchDirectoryActivity.class);
            intent.putExtra("search_dir_path", mCurrentDir.getFilePath());
        } else {
            intent = new Intent(getActivity(), SearchActivity.class);
            filePath = null;
        }
        intent.putExtra("search_activity_source_from", 0);
        int searchFrom = ApiConstantLookup.getOpenSearchFromOther();
        if (CommonApiCaller.isHomeActivity(getActivity())) {
            searchFrom = ApiConstantLookup.getOpenSearchFromHome();
            intent.putExtra("search_activity_source_from", 1);
        }
        // Later checks override earlier ones. In MyNetdiskActivity the source becomes 2, and
        // becomes 4 for a CategoryFileFragment.
        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            searchFrom = ApiConstantLookup.getOpenSearchFromFileTab();
            intent.putExtra("search_activity_source_from", 2);
        }
        int currentCategory;
        if (CommonApiCaller.isHomeActivity(getActivity()) && this instanceof CategoryFileFragment) {
            searchFrom = ApiConstantLookup.getOpenSearchFromHome();
            currentCategory = getCurrentCategory();
            intent.putExtra("search_activity_source_from", 3);
            intent.putExtra("category_extra", getCurrentCategory());
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                    "filelist_search_button_click_count", String.valueOf(mCategory));
        } else {
            // Set to -1 outside the home category case, but the next check can still assign the
            // category for the file tab.
            currentCategory = -1;
        }
        if (CommonApiCaller.isMyNetdiskActivity(getActivity()) && this instanceof CategoryFileFragment) {
            searchFrom = ApiConstantLookup.getOpenSearchFromFileTabCategory();
            currentCategory = getCurrentCategory();
            intent.putExtra("search_activity_source_from", 4);
            intent.putExtra("category_extra", getCurrentCategory());
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                    "filelist_search_button_click_count", String.valueOf(mCategory));
        }
        // 企业空间使用企业搜索来源
        int source = EnterpriseSpaceUtils.isEnterpriseSpace()
                ? ApiConstantLookup.getOpenSearchFromEnterPrise() : searchFrom;
        if (CommonApiCaller.isMyNetdiskActivity(getActivity()) && this instanceof NetdiskFileFragment) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                    "filelist_search_button_click_count", String.valueOf(11));
        }
        // A config value of exactly 1 selects the Flutter search. Any other value launches the
        // native intent.
        boolean goFlutter = AppConfig4.getInstance().getInt("search_to_flt_search_switch", 0) == 1;
        if (goFlutter) {
            FlutterNavigationCaller.openSearchActivity(getActivity(), null, false, filePath, currentCategory,
                    false, null, source);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onTitleBarUploadClick() {
        Intent intent = new Intent(getActivity(), ConstantApiFacade.getHomeEntryActivity());
        if (!isRootDir()) {
            intent.putExtra("create_folder_path", getCurrentFile());
        }
        // The source extra is 2 inside the safe box and 0 otherwise.
        intent.putExtra(ConstantApiFacade.getHomeEntryFragment2SourceFrom(), mIsInSafeBox ? 2 : 0);
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, 11);
        }
    }

    /**
     * Unlike the title-bar search, this carries no path or category. It only picks Flutter or
     * native by the same switch.
     */
    protected void onButtonSearchClick() {
        boolean goFlutter = AppConfig4.getInstance().getInt("search_to_flt_search_switch", 0) == 1;
        if (goFlutter) {
            FlutterNavigationCaller.openSearchActivity(getActivity());
        } else {
            Intent intent = new Intent(getActivity().getApplicationContext(), SearchActivity.class);
            startActivity(intent);
        }
    }

    private void onButtonCreateFolderClick() {
        // A new helper is built for each click. The NORMAL dialog type is used in shared
        // directories and the safe box, and CHECKBOX everywhere else.
        mCreateFolderHelperFromUpload = new CreateFolderHelper(getActivity(), null,
                mCurrentDir.getFilePath(), null, 2);
        final EditLoadingDialog.Type type = mCurrentDir.isSharedToMeRootAndSubDirectory() ||
                mCurrentDir.isMySharedDirectory() ||
                mIsInSafeBox ? EditLoadingDialog.Type.NORMAL : EditLoadingDialog.Type.CHECKBOX;
        mCreateFolderHelperFromUpload.showLoadingDialog(type);
        if (mIsInSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                    "safe_box_create_folder");
        }
    }

    private void onButtonSortClick(View v) {
        if (mIsInSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                    "safe_box_sort_file");
        }
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                "MYNETDISKACTIVITY_SORT_BUTTON_CLICK");
        // Statistics are recorded before the popup opens, with an extra event inside the safe box.
        showRankPopMenu(v);
    }

    protected void onButtonExitSafeBoxClick() {
        // Does nothing when the activity is missing or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ConstantApiFacade.getMainActivity());
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity and delivers the unlock
        // action to it instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(ConstantApiFacade.getMainActivity2ActionStartSafeBoxUnlockActivity());
        startActivity(intent);
        UiRouterHelper.onPopFragmentSupportAudioPlayerActivity(getActivity());
    }

    /**
     * 显示排序菜单
     */
    protected void showRankPopMenu(View v) {
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setIconVisible(true);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Blue2White);
        // Minimum item width is 240 scaled by half the density, truncated to an int. For example,
        // density 2.75 gives 330 px, and a 300 px measured view then uses 330.
        int width = (int)(240 * (DimensionUtils.getDensity() / 2));
        mSortPopupMenu.setItemWidth(v.getMeasuredWidth() >= width ? v.getMeasuredWidth() : width);
        final SortConfig sortConfig = getSortConfig();
        // The item for the current sort type is added with addItem(..., true, true). The other
        // item is appended normally.
        if (sortConfig.getSortType() == 0) {
            mSortPopupMenu.addItem(new SortMenuItem(0,
                    getString(R.string.sort_by_filename_text)), true, true);
            mSortPopupMenu.appendItem(new SortMenuItem(1,
                    getString(R.string.sort_by_time_text)));
        } else {
            mSortPopupMenu.appendItem(new SortMenuItem(0,
                    getString(R.string.sort_by_filename_text)));
            mSortPopupMenu.addItem(new SortMenuItem(1,
                    getString(R.string.sort_by_time_text)), true, true);
        }
        mSortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // Choosing the active sort returns without reloading. A different choice
                        // updates the config before calling refreshListBySort.
                        if (sortConfig.getSortType() == 0) {
                            return;
                        }
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "MYNETDISKACTIVITY_SORT_FILENAME_BUTTON_CLICK");
                        sortConfig.setSortType(0);
                        refreshListBySort(0);
                        break;
                    case 1:
                        if (sortConfig.getSortType() == 1) {
                            return;
                        }
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "MYNETDISKACTIVITY_SORT_DATE_BUTTON_CLICK");
                        sortConfig.setSortType(1);
                        refreshListBySort(1);
                        break;
                    default:
                        // Any unexpected position falls back to sorting by name.
                        sortConfig.setSortType(0);
                        refreshListBySort(0);
                        break;
                }
            }
        });
        mSortPopupMenu.show(v);
    }

    @Override
    public void onNavigationMoreClick(View v) {
        if (getActivity() == null) {
            return;
        }
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                "titlebar_more_click");
        UBCStatistics.onEventStatistics(
                "2225",
                "file",
                "clk",
                "file_list",
                "more",
                "");
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setDividerColor(ThemeSkinLoader.getInstance()
                .getColor(R.color.bg_dn_popmenu_divider_color));
        mSortPopupMenu.setItemTextSize(16);
        mSortPopupMenu.setBackground(R.drawable.bg_dn_file_classify_more);
        mSortPopupMenu.setMargins(0, DimensionUtils.dip2px(getActivity(), 6.0F),
                DimensionUtils.dip2px(getActivity(), -7.0F), 0);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Bold);
        mSortPopupMenu.setItemTextColor(R.drawable.bg_dn_btn_popup_menu_item);
        int width = (int)(240 * (DimensionUtils.getDensity() / 2));
        mSortPopupMenu.setItemWidth(v.getMeasuredWidth() >= width ? v.getMeasuredWidth() : width);
        // 列表不为空时才会有多选按钮
        if (mEmptySrcollView.getVisibility() == View.GONE) {
            mSortPopupMenu.addItem(new SortMenuItem(2,
                            getString(R.string.select_file),
                            ThemeSkinLoader.getInstance().
                                    getDrawable(R.drawable.bg_dn_file_popup_select_file)),
                    true);
        }
        // 设置高级功能
        if (isRootDir()) {
            mSortPopupMenu.addItem(new SortMenuItem(5,
                            getString(R.string.advanced_setting),
                            ThemeSkinLoader.getInstance().
                                    getDrawable(R.drawable.bg_dn_file_popup_advanced_setting)),
                    true);
        }
        // 非根目录显示文件夹信息
        if (!isRootDir()
                && getCurrentCategory() == 0
                && !mCurrentDir.isSharedToMeRootListDirectory()
                && !mIsInSafeBox
                && !mCurrentDir.isMySharedRootListDirectory()) {
            mSortPopupMenu.appendItem(new SortMenuItem(3,
                    getString(R.string.dir_info),
                    ThemeSkinLoader.getInstance().
                            getDrawable(R.drawable.bg_dn_titlebar_more_file)));
        }
        // 保险箱
        if (mIsInSafeBox) {
            mSortPopupMenu.appendItem(new SortMenuItem(4,
                    getString(R.string.safe_exit),
                    ThemeSkinLoader.getInstance().
                            getDrawable(R.drawable.bg_dn_titlebar_more_exit)));
        }

        mSortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 2:
                        // -1 is passed as the position. The selection statistic that follows
                        // tolerates a null or throwing lookup.
                        showEditModeView(-1);
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "file_choose_click");
                        UBCStatistics.onEventStatistics(
                                "2225",
                                "file",
                                "clk",
                                "file_list",
                                "choose_file",
                                "");
                        break;
                    case 3:
                        DirectorInfoActivity.startForResult(
                                MyNetdiskFragment.this,
                                mCurrentDir);
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "file_dirinfo_click");
                        UBCStatistics.onEventStatistics(
                                "2225",
                                "file",
                                "clk",
                                "file_list",
                                "folder_info",
                                "");
                        break;
                    case 4:
                        onButtonExitSafeBoxClick();
                        break;
                    case 5:
                        goAdvancedSetting();
                        break;
                    default:
                        break;
                }
            }
        });
        mSortPopupMenu.show(v);
    }

    /**
     * No message is sent while mSort is empty. Otherwise a mismatch with the config rule posts
     * 5008, which re-sorts through the handler.
     */
    private void checkListSortRule() {
        if (!TextUtils.isEmpty(mSort) && !mSort.equals(getCurrentSortRule())) {
            mMutiHandler.sendMessage(mMutiHandler.obtainMessage(5008));
        }
    }

    protected String getCurrentSortRule() {
        return getSortConfig().getCurrentSortRule();
    }

    @Override
    public void showEditModeView(int position) {
        super.showEditModeView(position);
        statisticsSelectItemType(position);
    }

    @Override
    public void showLeaveSuccess() {
        cancelEditMode();
        ToastUtils2.showToast(R.string.leave_share_directory_success);
    }

    @Override
    public void showLeaveFailed(int errno) {
        // 已经退出这个分享目录
        if (errno == 18210) {
            showLeaveSuccess();
        } else {
            cancelEditMode();
            ToastUtils2.showToast(R.string.leave_share_directory_failed);
        }
    }

    @Override
    public void showCancelSuccess() {
        cancelEditMode();
        ToastUtils2.showToast(R.string.cancel_share_directory_success);
    }

    @Override
    public void showCancelFailed(int errno) {
        cancelEditMode();
        ToastUtils2.showToast(R.string.cancel_share_directory_failed);
    }

    @Override
    public void addHeaderView(View view) {
        try {
            if (mListView != null) {
                mListView.addHeaderView(view);
            }
        } catch (Exception e) {
            Logger2.e("BaseNetdiskFragment", e.toString());
        }
    }

    @Override
    public void removeHeaderView(View view) {
        if (mListView != null) {
            mListView.removeHeaderView(view);
        }
    }

    @Override
    public void showFileTabGuide() {
        if (mShouldShowNewGuide && mTitleBar != null && isAdded()) {
            View view = mTitleBar.getRightView();
            initPopup();
            mTextGuidePopMenu.showScreenBelowWithoutClose(
                    view.findViewById(R.id.file_list_title_right_one),
                    0,
                    (int)getResources().getDimension(R.dimen.dimen_4dp),
                    new TextGuidePopMenu.IWindowChecker() {
                        @Override
                        public boolean canShow() {
                            // Checked again before display, so pausing, which clears
                            // mShouldShowNewGuide, or losing the activity prevents a late show.
                            boolean active = getActivity() != null &&
                                    !getActivity().isFinishing() && isAdded();
                            return mShouldShowNewGuide && active;
                        }

                        @Override
                        public void onShown() {
                            // Showing the guide marks it as shown and increments the shown
                            // counter, committing both at once.
                            AppConfig4.getInstance().putBoolean("key_show_file_tab_guide_transfer", true);
                            // Example: a stored count of 2 is saved as 3, together with the shown
                            // flag, in a single commit.
                            int home = AppConfig4.getInstance().getInt("key_tab_transfer_guide_shown_count", 0);
                            AppConfig4.getInstance().putInt("key_tab_transfer_guide_shown_count", ++home);
                            AppConfig4.getInstance().commit();
                            mHasPendingNewGuide = false;
                            Logger2.d("BaseNetdiskFragment", "BaseNetdiskFragment打开网盘次数=" + home);
                        }
                    });
            view.invalidate();
        } else {
            mHasPendingNewGuide = true;
        }
    }

    /**
     * Built only once. The pointer layout's right margin is set to 40 dp and the guide text is
     * filled in.
     */
    protected void initPopup() {
        if (mTextGuidePopMenu == null) {
            mTextGuidePopMenu = new TextGuidePopMenu(getContext(), true, null);
            View contentView = mTextGuidePopMenu.getRootView();
            if (contentView != null) {
                View linearLayout = contentView.findViewById(R.id.point_root_layout);
                // Assumes the pointer layout sits in a RelativeLayout, since its layout params are
                // cast to that type.
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams)linearLayout.getLayoutParams();
                int rightMargin = DimensionUtils.dip2px(getActivity(), 40.0F);
                layoutParams.rightMargin = rightMargin;
                linearLayout.setLayoutParams(layoutParams);

                TextView textView = (TextView)contentView.findViewById(R.id.point_text_1);
                if (textView != null) {
                    textView.setText(R.string.file_tab_guide_text);
                }
            }
        }
    }

    protected void setFastScrollEnabled(boolean enabled) {
        mListView.setFastScrollEnabled(enabled);
        Logger2.d("BaseNetdiskFragment", "setFastScrollEnabled() enabled=" + enabled);
    }

    /**
     * Entries whose option has no popup resources are skipped. Only options 1, 2, 3, 4, 11 and 15
     * map to resources, so options 5 and 1 together yield a single row.
     */
    private void showConvertChooseDialog(List<DocumentConfigEntrance> entrances) {
        if (entrances == null || entrances.size() == 0) {
            return;
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.setTitleRes(R.string.convert_format_choose);
        dialog.setCancelable(true);
        for (final DocumentConfigEntrance entrance : entrances) {
            DocumentResHelper.PopWindowResources res = getPopResByOption(entrance
                    .getConvertOption());
            if (res == null) {
                // An option with no popup resources is skipped; the other entrances are still
                // added.
                continue;
            }
            dialog.addThemedItem(res.getConvertText(),
                    res.getConvertIconRes(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each row dispatches its own entrance, closes through onCancelClick
                            // and records the chosen option.
                            dispatchConvert(entrance);
                            onCancelClick();
                            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                    "document_conversion_pop_item_click",
                                    String.valueOf(entrance.getConvertOption()));
                        }
                    });
        }
        dialog.createDialog(new MenuItemCreator.TitleSpecialSuffix() {
            @Override
            public String removeSpecialSuffix(String content) {
                return WpFileUtils.removeSpecialSuffix(content);
            }
        }).show();
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                "document_conversion_pop_shown");
    }

    /**
     * Options 5, 6 and 7 also record the save-as-PDF event. Show type 1 then runs the web
     * conversion, and show type 2 runs a native flow. Any other show type does nothing further.
     */
    private void dispatchConvert(DocumentConfigEntrance entrance) {
        final int converOption = entrance.getConvertOption();
        if (converOption == 5 ||
                converOption == 7 ||
                converOption == 6) {
            UBCStatistics.onEventStatistics(
                    "2220",
                    "file",
                    "clk",
                    "file_list",
                    "save_as_pdf",
                    "");
        }
        List<CloudFile> list = getSelectAllFiles();
        if (entrance.getShowType() == 1) {
            if (isFromSearch) {
                // The last argument is 3 when the list comes from search and 4 otherwise.
                mFormatConvert.convert(getActivity(), entrance.getSwanUrl(), list, 3);
            } else {
                mFormatConvert.convert(getActivity(), entrance.getSwanUrl(), list, 4);
            }
        } else if (entrance.getShowType() == 2) {
            // Option 11 opens PDF merge and option 15 opens PDF split, each with all selected
            // files. Any other option checks only the first selected file natively.
            if (entrance.getConvertOption() == 11) {
                RecycleBinFileRouter.openPdfMergeWithCloudFiles(new ArrayList<>(list));
                UBCStatistics.onEventStatistics("2140", "doc",
                        "clk", "FileChoice",
                        "FileChoicemerge", null);
                return;
            } else if (entrance.getConvertOption() == 15) {
                navigatePdfSplit(list);
                return;
            }
            doConvertByNative(entrance.getConvertOption(), getSelectAllFiles().get(0));
        }
    }

    private void navigatePdfSplit(List<CloudFile> cloudFiles) {
        // The router URL is built from the selected files. An empty result navigates nowhere.
        String url = PdfProviderCaller.buildArouterUrlWithCloudfiles(cloudFiles,
                "bdnetdisk://router/flutternetdisk/native/PdfExtractActivity");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Router.instance.navigate(url);
    }

    /**
     * 稻壳走原生，会校验文件
     *
     * @param option 转换类型
     * @param file 待转换文件
     */
    private void doConvertByNative(int option, CloudFile file) {
        DocumentFileChecker fileChecker = new DocumentFileChecker();
        // 如果是稻壳需要校验文件
        if (fileChecker.isConvertOption(option)) {
            String fsId = "" + file.getFileId();
            DCCommonCaller.checkStatus(getActivity(), option, "1", fsId, "", file,"","");
        }
    }

    /**
     * Maps a convert option to file-list resources. Any unlisted option, for example 15, gets
     * MULTI.
     */
    private DocumentResHelper.FileListResources getResByOption(int option) {
        DocumentResHelper.FileListResources res = null;
        switch (option) {
            case 5:
                res = DocumentResHelper.FileListResources.WORD_TO_PDF;
                break;
            case 1:
                res = DocumentResHelper.FileListResources.PDF_TO_WORD;
                break;
            case 2:
                res = DocumentResHelper.FileListResources.PDF_TO_PPT;
                break;
            case 6:
                res = DocumentResHelper.FileListResources.PPT_TO_PDF;
                break;
            case 3:
                res = DocumentResHelper.FileListResources.PDF_TO_EXCEL;
                break;
            case 7:
                res = DocumentResHelper.FileListResources.EXCEL_TO_PDF;
                break;
            case 4:
                res = DocumentResHelper.FileListResources.PDF_TO_IMAGE;
                break;
            case 11:
                res = DocumentResHelper.FileListResources.PDF_MERGE;
                break;
            case 12:
                res = DocumentResHelper.FileListResources.PAND_WORD;
                break;
            default:
                res = DocumentResHelper.FileListResources.MULTI;
                break;
        }
        return res;
    }

    /**
     * Returns null for options without popup resources, which makes showConvertChooseDialog skip
     * them.
     */
    private DocumentResHelper.PopWindowResources getPopResByOption(int option) {
        switch (option) {
            case 1:
                return DocumentResHelper.PopWindowResources.PDF_TO_WORD;
            case 2:
                return DocumentResHelper.PopWindowResources.PDF_TO_PPT;
            case 3:
                return DocumentResHelper.PopWindowResources.PDF_TO_EXCEL;
            case 4:
                return DocumentResHelper.PopWindowResources.PDF_TO_IMAGE;
            case 11:
                return DocumentResHelper.PopWindowResources.PDF_MERGE;
            case 15:
                return DocumentResHelper.PopWindowResources.PDF_EXTRACT;
            default:
                return null;
        }
    }

    /**
     * 5 slots for one row and 10 for two rows.
     */
    private int getEditBottomBarMaxCount(boolean dual) {
        return (dual ? 2 : 1) * 5;
    }
}
