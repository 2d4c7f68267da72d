/*
 * Builds and drives the bottom toolbar of the image pager: it inflates the buttons, hides or
 * disables them according to the account space, the app package and the arguments passed to
 * newInstance, and restyles them each time the host pushes a new PreviewBean. The bean the host
 * last pushed, held in mCurrentBean, is the shared state that every action reads at click time.
 * Download, share, delete, live-photo export, scan, edit and print actions start from click
 * listeners and end in download tasks, share dialogs, delete requests or calls back to the host
 * through IImagePagerBottomBarListener. Cloud delete results come back through
 * DeleteFileResultReceiver, and local deletes run on a BackgroundTask that posts its outcome to
 * the UI thread.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.album.provider.AlbumProviderWriter;
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.base.storage.config.AiAppsConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.partition.ScopedStorageHelper;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preview.component.caller.FileDialogCaller;
import com.baidu.netdisk.preview.image.LimitedLivePhotoCache;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.preview.image.component.caller.CommonApiFacade;
import com.baidu.netdisk.preview.image.component.caller.ConstantApiAccessor;
import com.baidu.netdisk.preview.image.component.caller.DownloadTaskCaller;
import com.baidu.netdisk.preview.image.component.caller.ShareControllerFactory;
import com.baidu.netdisk.preview.image.component.caller.TransferObjectFactory;
import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.sns.util.size.SizeFormatter;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.preview.image.ImageDownloadChecker;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.share.types.ShareConfigHelper;
import com.baidu.netdisk.ui.transfer.DownloadProcessorListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.DownloadNotifier;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.FileSpaceUtils;
import com.baidu.netdisk.utils.storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise.EnterpriseContext;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext;

/**
 * @description 图片页脚悬浮工具栏
 */
public class OnImagePagerFooterToolBarFragment extends BaseFragment {

    /**
     * Log tag, also used by the static DeleteFileResultReceiver, which has no fragment instance in
     * scope.
     */
    private static final String TAG = "ImagePagerFooterToolBarFragment";

    /**
     * Stored in isShowShareTip by showNormalShare and passed as the extra value of every
     * share-click statistics record, so the records tell which share icon was on screen.
     */
    public static final String SHOW_NORMAL_SHARE = "0";

    /**
     * Stored in isShowShareTip by showWechatShare, which swaps the share icon for the
     * wechat_share_tip drawable with a scale animation.
     */
    public static final String SHOW_WECHAT_SHARE = "1";

    /**
     * Argument key written by newInstance and read in onCreateView; a true value disables more,
     * share, tools, AI and scan, but leaves download and delete enabled.
     */
    private static final String ARG_KEY_IS_ZIP = "ARG_KEY_IS_ZIP";

    /**
     * Argument key for the caller code stored in mFrom; onCreateView reads it with -1 as the
     * default when the key is absent.
     */
    private static final String ARG_KEY_FROM = "ARG_KEY_FROM";

    private static final String ARG_KEY_EXPORT = "ARG_KEY_EXPORT";

    /**
     * Request code that onActivityResult checks; only a RESULT_OK answer reports
     * onOriginalPicResult(true) to mListener.
     */
    public static final int GET_ORIGINAL_PIC_REQUEST = 100;

    /**
     * AppConfig4 key holding the System.currentTimeMillis() value recorded when the more button's
     * red dot was last dismissed; withinSevenDays compares against it.
     */
    public final static String KEY_IMAGE_MORE_RED_DOT_CLICK = "key_image_more_red_dot_click";

    private Button mButtonShare;

    private Button mButtonDownload;

    private Button mButtonDelete;

    private Button mButtonMore;

    /**
     * Share icon inside mShareLayout; its drawable flips between edit_tools_share_btn and
     * wechat_share_tip, and onDestroy clears any animation still running on it.
     */
    private ImageView mImageShare;

    /**
     * Red dot over the more button; shown in onCreateView unless it was dismissed within the last
     * seven days, and hidden again on the first click of more.
     */
    private ImageView mButtonTip;

    /**
     * Container of the share icon; hidden for the youth app and for mFrom 12, 13 or 14, and
     * isShareButtonShow reports its visibility.
     */
    private LinearLayout mShareLayout;

    private Button mButtonShowImageTools;

    /**
     * Row holding the regular action buttons; initLocalImagePreviewBottom and addBottomBarButton
     * cast it to LinearLayout, so the layout must declare it as one.
     */
    private View mImagepagerButtonInfos;

    /**
     * Shown in place of the button row when setCurrentBean is called with exportMode true, and
     * hidden otherwise.
     */
    private Button mButtonExport;

    private Button mAiAppsButton;

    private Button mPrintButton;

    //扫一扫按钮
    private Button mButtonScan;

    /**
     * Created in initScanButton only when an activity is attached; it stays null otherwise, which
     * is why showScanButton and both scan statistics methods check it first.
     */
    public ScanButtonPresenter scanButtonPresenter;

    private boolean mNeedShowPrintBtn = true;

    /**
     * Set when mFrom is 12, 13 or 14; showDialogDel then uses the shared-to-me delete dialog
     * unless the safe-box or /apps case comes first.
     */
    private boolean mIsInSharedDirectory = false;

    /**
     * Last answer of the hasSupportAiApps query; reset to true before each query so the button
     * looks enabled while waiting, and a false value makes the AI button show a toast instead of
     * calling the host.
     */
    private boolean mHasSupportAiapps = true;

    private LayoutInflater mInflater;

    /**
     * Host callbacks for delete results, original-picture results, tools and AI entry clicks; the
     * code calls it without a null check, so the host has to set it before any of those events can
     * fire.
     */
    private IImagePagerBottomBarListener mListener;

    /**
     * Called at the end of every setBottomBarStyle run that passes the main-thread check, with no
     * null check, so the host has to set it before the first bean is pushed.
     */
    private IShowAiAppsTipsListener mShowAiAppsTipsListener;

    /**
     * Server-side settings parsed in onCreateView; they supply the AI and print button texts and
     * the three disable flags read by showEditEntrance, showPrintEntrance and
     * showStorePrintEntrance, so those checks only work after the view exists.
     */
    private AiAppsConfig mConfig;

    /**
     * Maps the int reported by the download processor's onStateChanged to the PreviewBean that was
     * current when that download was requested; handed out live by getDownloadMap and emptied in
     * onDestroy.
     */
    private final SparseArray<PreviewBean> downloadMap = new SparseArray<>();

    /**
     * Replaced on each sharePic call; later used to relayout the share dialog on rotation and to
     * receive activity results 11 and 12.
     */
    private IFileShareController mFileShareController;

    /**
     * The loading dialog most recently opened by showLoadingDialog; dismissLoadingDialog closes
     * only this one.
     */
    private Dialog mProgressDialog;

    /**
     * Image shown in the pager, written by setCurrentBean and updateScanBean; every action reads
     * it at click time rather than capturing it when the listener is created.
     */
    private PreviewBean mCurrentBean;

    /**
     * Set only when mFrom is 8; it makes showDialogDel use the safe-box delete dialog before any
     * other case.
     */
    private boolean isInSafeBox = false;

    /**
     * Caller code from the arguments; it selects the initial layout in onCreateView, the extra
     * statistics records, and is forwarded to the scan presenter.
     */
    private int mFrom;

    private RelativeLayout mMoreLayout;

    /**
     * Live-photo export list dialog; the item click handler dismisses it after running the chosen
     * export.
     */
    private Dialog mDialog;

    /**
     * Built with the account's bduss at view creation; deleteLocalFlie uses it to drop database
     * rows for a local file that no longer exists.
     */
    private CloudImageProviderHelper cloudImageProviderHelper;

    /**
     * Passed to CloudFileServiceHelper.deleteFiles by sendRequestDelFile; the no-argument Handler
     * binds to the looper of the thread that constructs the fragment, so results are delivered
     * there.
     */
    final DeleteFileResultReceiver mDeleteFileResultReceiver = new DeleteFileResultReceiver(this, new Handler());

    public void setImagePagerBottomBarListener(IImagePagerBottomBarListener listener) {
        this.mListener = listener;
    }

    public void setShowAiAppsTipsListener(IShowAiAppsTipsListener listener) {
        this.mShowAiAppsTipsListener = listener;
    }

    /**
     * Null until showNormalShare or showWechatShare runs; share clicks record it as the extra
     * statistics value.
     */
    private String isShowShareTip;

    /**
     * Packs isZip and from into the argument bundle, which the fragment framework keeps across
     * recreation; onCreateView reads both back.
     */
    public static OnImagePagerFooterToolBarFragment newInstance(boolean isZip, int from) {
        OnImagePagerFooterToolBarFragment fragment = new OnImagePagerFooterToolBarFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_KEY_IS_ZIP, isZip);
        args.putInt(ARG_KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the field itself rather than a copy, so callers see later puts from download
     * callbacks and the clear done in onDestroy.
     */
    public SparseArray<PreviewBean> getDownloadMap() {
        return downloadMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_imagepager_footer_opration_bar, null, false);
        mButtonShare = (Button)root.findViewById(R.id.button_share);
        mImageShare = (ImageView)root.findViewById(R.id.image_share);
        mShareLayout = (LinearLayout)root.findViewById(R.id.ll_share);
        mButtonDownload = (Button)root.findViewById(R.id.button_download);
        mButtonMore = (Button)root.findViewById(R.id.button_more);
        mButtonTip = (ImageView)root.findViewById(R.id.button_more_icon_tip);
        // A stored dismissal time less than seven days old hides the dot; otherwise the dot is
        // shown and a show event is recorded, once per view creation.
        if (withinSevenDays()) {
            mButtonTip.setVisibility(View.GONE);
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().record("image_page_bottom_more_tips_show");
            mButtonTip.setVisibility(View.VISIBLE);
        }
        mButtonShowImageTools = (Button)root.findViewById(R.id.button_show_image_tools);
        mButtonExport = (Button)root.findViewById(R.id.button_export);
        mImagepagerButtonInfos = root.findViewById(R.id.imagepager_button_infos);
        mAiAppsButton = root.findViewById(R.id.button_show_aiapps);
        mPrintButton = root.findViewById(R.id.button_print);
        // Parsed from the server config value; the button texts set just below come straight from
        // it.
        mConfig = new AiAppsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS));
        mAiAppsButton.setText(mConfig.aiAppsText);
        mPrintButton.setText(mConfig.printText);
        // Bound to the bduss of the account signed in when the view is created, not when a delete
        // later runs.
        cloudImageProviderHelper = new CloudImageProviderHelper(
                AccountUtils.getInstance().getBduss());
        mButtonDelete = (Button)root.findViewById(R.id.button_delete);
        mButtonDelete.setOnClickListener( new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  deletePic();
                                              }
                                          }
        );

        mMoreLayout = (RelativeLayout)root.findViewById(R.id.more_layout);
        // Must run before the enterprise and youth branches below, because they call setVisibility
        // on mButtonScan, which initScanButton looks up.
        initScanButton(root);

        // Enterprise space keeps delete and hides tools, AI, print, scan and more; the youth app
        // keeps download and delete and hides the rest, including the share layout.
        // setBottomBarStyle repeats both overrides because its type-based branches can show these
        // buttons again.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            mButtonDelete.setVisibility(View.VISIBLE);
            mButtonShowImageTools.setVisibility(View.GONE);
            mAiAppsButton.setVisibility(View.GONE);
            mPrintButton.setVisibility(View.GONE);
            mButtonScan.setVisibility(View.GONE);
            mMoreLayout.setVisibility(View.GONE);
        } else if (PackageChecks.isYouthApp(getContext())) {
            mButtonDownload.setVisibility(View.VISIBLE);
            mButtonDelete.setVisibility(View.VISIBLE);

            mShareLayout.setVisibility(View.GONE);
            mButtonShowImageTools.setVisibility(View.GONE);
            mAiAppsButton.setVisibility(View.GONE);
            mPrintButton.setVisibility(View.GONE);
            mMoreLayout.setVisibility(View.GONE);
            mButtonScan.setVisibility(View.GONE);
        }

        // With no arguments every button keeps its default state and mFrom stays at its field
        // default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            final boolean isZip = bundle.getBoolean(ARG_KEY_IS_ZIP);
            if (isZip) {
                mButtonMore.setEnabled(false);
                mButtonShare.setEnabled(false);
                mImageShare.setEnabled(false);
                mButtonShowImageTools.setEnabled(false);
                mAiAppsButton.setEnabled(false);
                mButtonScan.setEnabled(false);
            }

            mFrom = bundle.getInt(ARG_KEY_FROM, -1);
            // Code 8 disables share and marks the safe box; codes 12 to 14 hide sharing and mark a
            // shared directory; 24 and 25 rebuild the row for local previews. For example, mFrom
            // 13 hides mShareLayout but leaves isInSafeBox false.
            if (mFrom == 8) {
                mButtonShare.setEnabled(false);
                mImageShare.setEnabled(false);
                isInSafeBox = true;
            } else if (mFrom == 12
                    || mFrom == 13
                    || mFrom == 14) {
                mIsInSharedDirectory = true;
                mShareLayout.setVisibility(View.GONE);
            } else if (mFrom == 24
                    || mFrom == 25) {
                initLocalImagePreviewBottom();
            }
        }
        // Listeners are attached last, after every view reference above has been looked up.
        initListener();
        return root;
    }

    /**
     * Looks up the scan button before the activity check, so mButtonScan is non-null even when no
     * activity is attached; in that case no presenter is created and no click listener is set.
     */
    private void initScanButton(View root) {
        KernelLog.d(TAG, "initScanButton");
        if (root == null) {
            return;
        }
        mButtonScan = root.findViewById(R.id.button_scan);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        scanButtonPresenter = new ScanButtonPresenter(activity);
        mButtonScan.setText(scanButtonPresenter.getButtonText());
        // Reads mCurrentBean when clicked, not when the listener is built, and pushes both the
        // bean and mFrom into the presenter before the click is reported and handled, so the
        // presenter acts on the image on screen.
        mButtonScan.setOnClickListener(v -> {
            PreviewBean previewBean = mCurrentBean;
            if (previewBean == null) {
                return;
            }
            scanButtonPresenter.setCurrentBean(previewBean);
            scanButtonPresenter.setFrom(mFrom);
            scanButtonClickStatics();
            scanButtonPresenter.onScanClick();
        });
    }

    /**
     * Copies the field into a local so the null check and the use see the same presenter.
     */
    private void scanButtonClickStatics() {
        ScanButtonPresenter scanButtonPresenter = this.scanButtonPresenter;
        if (scanButtonPresenter == null) {
            return;
        }
        ScanStatistics.reportClickScan(mFrom, scanButtonPresenter.getTagId());
    }

    /**
     * Display event for the scan button, fired from setBottomBarStyle each time the scan button is
     * made visible.
     */
    private void scanButtonDisplayStatics() {
        ScanButtonPresenter scanButtonPresenter = this.scanButtonPresenter;
        if (scanButtonPresenter == null) {
            return;
        }
        ScanStatistics.reportDisplayScan(mFrom, scanButtonPresenter.getTagId());
    }

    /**
     * 更新scanButtonPresenter的bean
     */
    public void updateScanBean(final PreviewBean bean, final int from) {
        this.mCurrentBean = bean;
        // The presenter may be null when initScanButton ran without an attached activity.
        if (scanButtonPresenter != null) {
            scanButtonPresenter.setCurrentBean(bean);
        }

        Activity activity = getActivity();
        // Without an activity no restyle happens, but the bean and the presenter are already
        // updated.
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setBottomBarStyle(bean, from);
            }
        });
    }

    /**
     * Chooses button visibility from the bean type and the caller code, then applies the
     * enterprise and youth overrides, then notifies the tips listener. Calls from other threads
     * return silently, which is why updateScanBean posts it to the UI thread. For example, a
     * type-1 bean with from 4 and nothing disabled in mConfig shows the AI button, hides tools,
     * and shows either scan or store print but never both.
     */
    private void setBottomBarStyle(PreviewBean bean, int from) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }
        // Type 2 hides every image tool, including scan and print.
        if (bean.matchesType(2)) {
            mButtonShowImageTools.setVisibility(View.GONE);
            mAiAppsButton.setVisibility(View.GONE);
            mPrintButton.setVisibility(View.GONE);
            //不需要扫一扫功能
            mButtonScan.setVisibility(View.GONE);
            mNeedShowPrintBtn = false;

        } else if (bean.matchesType(3)) {
            mButtonShowImageTools.setVisibility(View.GONE);
            //不需要扫一扫功能
            mButtonScan.setVisibility(View.GONE);
            mAiAppsButton.setVisibility(showEditEntrance(from) ? View.VISIBLE : View.GONE);
            mNeedShowPrintBtn = showPrintEntrance(from);
            mPrintButton.setVisibility(showStorePrintEntrance(from) ? View.VISIBLE : View.GONE);
        } else {
            // The tools button and the AI button are mutually exclusive: the AI button wins
            // whenever showEditEntrance allows it.
            if (showEditEntrance(from)) {
                mButtonShowImageTools.setVisibility(View.GONE);
                mAiAppsButton.setVisibility(View.VISIBLE);
            } else {
                mButtonShowImageTools.setVisibility(View.VISIBLE);
                mAiAppsButton.setVisibility(View.GONE);
            }

            mNeedShowPrintBtn = showPrintEntrance(from);
            //按照扫一扫的条件展示
            if (showScanButton()) {
                //显示扫一扫功能
                mButtonScan.setVisibility(View.VISIBLE);
                mPrintButton.setVisibility(View.GONE);
                //扫一扫埋点
                scanButtonDisplayStatics();
            } else {
                mButtonScan.setVisibility(View.GONE);
                //商店打印按钮
                mPrintButton.setVisibility(showStorePrintEntrance(from) ? View.VISIBLE : View.GONE);
            }
        }

        // Runs after the type-based branches so these overrides always win over them.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            mButtonDelete.setVisibility(View.VISIBLE);
            mButtonShowImageTools.setVisibility(View.GONE);
            mAiAppsButton.setVisibility(View.GONE);
            mPrintButton.setVisibility(View.GONE);
            mMoreLayout.setVisibility(View.GONE);
            mButtonScan.setVisibility(View.GONE);
        } else if (PackageChecks.isYouthApp(getContext())) {
            mButtonDownload.setVisibility(View.VISIBLE);
            mButtonDelete.setVisibility(View.VISIBLE);

            mShareLayout.setVisibility(View.GONE);
            mButtonShowImageTools.setVisibility(View.GONE);
            mAiAppsButton.setVisibility(View.GONE);
            mPrintButton.setVisibility(View.GONE);
            mMoreLayout.setVisibility(View.GONE);
            mButtonScan.setVisibility(View.GONE);
        } else {

            // The support query runs only for normal accounts, because querySupportAiApps returns
            // early when the AI button is not visible.
            querySupportAiApps(bean);
        }

        // Called after every visibility above is final, so the listener sees the settled state of
        // both buttons.
        mShowAiAppsTipsListener.updateAiAppsTips(mAiAppsButton, mButtonScan, false);
    }

    /**
     * Shows the AI button as enabled at once, then observes the support answer with this fragment
     * as lifecycle owner, so LiveData stops delivering after the fragment is destroyed. A null
     * pair is ignored and leaves the optimistic enabled state in place; otherwise mSecond decides
     * the style and the click behavior.
     */
    private void querySupportAiApps(PreviewBean bean) {
        KernelLog.d(TAG, "query aiapp show status:" + bean);
        if (mAiAppsButton.getVisibility() != View.VISIBLE || getActivity() == null) {
            return;
        }

        mHasSupportAiapps = true;
        refreshAiAppBtn(true);

        CommonApiFacade.hasSupportAiApps(
                ConstantApiAccessor.getAiAppsContractAiAppsEntranceImageEdit(),
                bean.getFile()).observe(this, new Observer<Pair<String, Boolean>>() {
            @Override
            public void onChanged(Pair<String, Boolean> stringBooleanPair) {
                handleAiAppsStatus(stringBooleanPair);
            }

            public void handleAiAppsStatus(Pair<String, Boolean> booleanPair) {
                if (booleanPair == null) {
                    return;
                }
                KernelLog.d(TAG, "query aiapp show status:" + booleanPair.mSecond);
                mHasSupportAiapps = booleanPair.mSecond;
                refreshAiAppBtn(mHasSupportAiapps);
            }
        });
    }

    /**
     * Enabled style uses the reversing color state list and the normal icon, falling back to white
     * text when the color resource is missing; disabled style uses gray text and the disabled
     * icon. Bounds are set by hand because setCompoundDrawables draws nothing without them.
     */
    private void refreshAiAppBtn(boolean hasSupportAiapps) {
        if (hasSupportAiapps) {
            try {
                ColorStateList filterColor = getResources().getColorStateList(R.drawable.blue_white_reverse_drawable);
                mAiAppsButton.setTextColor(filterColor);
            } catch (Resources.NotFoundException e) {
                KernelLog.e(TAG, e.getMessage(), e);
                mAiAppsButton.setTextColor(Color.WHITE);
            }
            Drawable drawable_aiapp = getResources().getDrawable(R.drawable.edit_tools_aiapps_btn);
            drawable_aiapp.setBounds(0, 0, drawable_aiapp.getMinimumWidth(), drawable_aiapp.getMinimumHeight());
            mAiAppsButton.setCompoundDrawables(null, drawable_aiapp, null, null);
        } else {
            Drawable drawable_aiapp = getResources().getDrawable(R.drawable.aiapps_image_disable);
            drawable_aiapp.setBounds(0, 0, drawable_aiapp.getMinimumWidth(), drawable_aiapp.getMinimumHeight());
            mAiAppsButton.setTextColor(getResources().getColor(R.color.gray));
            mAiAppsButton.setCompoundDrawables(null, drawable_aiapp, null, null);
        }
    }

    /**
     * Wires every click listener; each share listener records statistics before the enterprise
     * permission check, so blocked clicks are still counted.
     */
    private void initListener() {
        // 更多
        mButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UBCStatistics.onEventStatistics("3793", "netdisk", "clk", "view_photo_page", "more", "");
                // The first click dismisses the red dot and stores the time, which keeps the dot
                // hidden for seven days; later clicks skip this.
                if (mButtonTip.getVisibility() == View.VISIBLE) {
                    mButtonTip.setVisibility(View.GONE);
                    AppConfig4.getInstance().putLong(KEY_IMAGE_MORE_RED_DOT_CLICK, System.currentTimeMillis());
                    AppConfig4.getInstance().asyncCommit();
                }
                Activity activity = getActivity();
                // Details open only when hosted by ImagePagerActivity; other hosts get the
                // statistics event and nothing else.
                if (!(activity instanceof ImagePagerActivity)) {
                    return;
                }
                ImagePagerActivity imagePagerActivity = (ImagePagerActivity) activity;
                imagePagerActivity.onDetailClick();
            }
        });
        mButtonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission type comes back through a callback that writes into the array;
                // per[0] is read right after the call, so if the callback has not run yet, -1 is
                // passed to checkFilePermission.
                if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                    int[] per = new int[1];
                    per[0] = -1;
                    EnterpriseContext.permissionOperationDownload(permissionType -> {
                        per[0] = permissionType;
                        return null;
                    });
                    // A true result means the operation is not available for this file, so the
                    // download stops before any statistics are recorded.
                    if (checkFilePermission(per[0])) {
                        return;
                    }
                }
                UBCStatistics.onEventStatistics("3793", "netdisk", "clk", "view_photo_page", "download", "");
                downloadPic(v);
                NetdiskStatisticsLogForMutilFields.getInstance().record("preview_image_click_download");
                // 故事页面增加下载按钮点击数, 无论是否成功
                if (mFrom == 16) {
                    NetdiskStatisticsLogForMutilFields.getInstance().record("preview_image_story_download");
                }
            }
        });
        mImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetdiskStatisticsLogForMutilFields
                        .getInstance().record("preview_image_click_share", isShowShareTip);
                if (mFrom == 16) {
                    NetdiskStatisticsLogForMutilFields
                            .getInstance().record("preview_story_album_image_click_share", isShowShareTip);
                } else if (mFrom == 2
                        || mFrom == 21) {
                    NetdiskStatisticsLogForMutilFields
                            .getInstance().record("preview_time_album_image_click_share", isShowShareTip);
                }
                UBCStatistics.onEventStatistics(
                        "3793",
                        "netdisk",
                        "clk",
                        "view_photo_page",
                        "share",
                        ""
                );

                // Same enterprise gate as download, but using the share permission type.
                if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                    int[] per = new int[1];
                    per[0] = -1;
                    EnterpriseContext.permissionOperationShare(permissionType -> {
                        per[0] = permissionType;
                        return null;
                    });
                    if (checkFilePermission(per[0])) {
                        return;
                    }
                }

                // After opening the share dialog the icon is reset to the normal share drawable,
                // so the next click records "0".
                sharePic(v);
                showNormalShare();
            }
        });
        // Same flow as mImageShare: both share controls record the same events and open the same
        // dialog.
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetdiskStatisticsLogForMutilFields
                        .getInstance().record("preview_image_click_share", isShowShareTip);
                if (mFrom == 16) {
                    NetdiskStatisticsLogForMutilFields
                            .getInstance().record("preview_story_album_image_click_share", isShowShareTip);
                } else if (mFrom == 2
                        || mFrom == 21) {
                    NetdiskStatisticsLogForMutilFields
                            .getInstance().record("preview_time_album_image_click_share", isShowShareTip);
                }
                UBCStatistics.onEventStatistics(
                        "3793",
                        "netdisk",
                        "clk",
                        "view_photo_page",
                        "share",
                        ""
                );
                if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                    int[] per = new int[1];
                    per[0] = -1;
                    EnterpriseContext.permissionOperationShare(permissionType -> {
                        per[0] = permissionType;
                        return null;
                    });
                    if (checkFilePermission(per[0])) {
                        return;
                    }
                }

                sharePic(v);
                showNormalShare();
            }
        });

        // Delegated entirely to the host.
        mButtonShowImageTools.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mListener.onShowImageToolsClick();
            }
        });

        mButtonExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLivePhotoExportSelectDialog();
            }
        });
        mAiAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UBCStatistics.onEventStatistics(
                        "3793",
                        "netdisk",
                        "clk",
                        "view_photo_page",
                        "edit",
                        ""
                );
                // Uses the last answer from querySupportAiApps; before an answer arrives the flag
                // is true and the click goes through.
                if (!mHasSupportAiapps) {
                    ToastUtils2.showToast(R.string.aiapps_no_support_app);
                    return;
                }

                mListener.onAiAppsEntryClick(ConstantApiAccessor.getAiAppsContractAiAppsEntranceImageEdit());
            }
        });
        // Unlike the AI button, print has no support check and always calls the host with the
        // print contract.
        mPrintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UBCStatistics.onEventStatistics(
                        "3793",
                        "netdisk",
                        "clk",
                        "view_photo_page",
                        "print",
                        ""
                );
                mListener.onAiAppsEntryClick(ConstantApiAccessor.getAiAppsContractAiAppsEntranceCloudImgPrint());
            }
        });
    }

    /**
     * Returns true only when a dismissal time is stored and now minus that time is below 7 * 24 *
     * 3600 * 1000 = 604,800,000 ms. For example, a dismissal 3 days ago gives 259,200,000, so the
     * dot stays hidden; a stored 0 means never dismissed and gives false. A clock set back gives a
     * negative difference, which also counts as within seven days.
     */
    private boolean withinSevenDays() {
        long st = System.currentTimeMillis();
        long lastTime = AppConfig4.getInstance().getLong(KEY_IMAGE_MORE_RED_DOT_CLICK, 0);
        if (lastTime == 0) {
            return false;
        }

        if (st - lastTime < (7 * 24 * 3600 * 1000L)) {
            KernelLog.d(TAG, "间隔小于7天");
            return true;
        }
        return false;
    }

    /**
     * @param previewBean the current preview bean.
     * @param exportMode  if in live photo export mode.
     */
    public void setCurrentBean(PreviewBean previewBean, boolean exportMode, int from) {
        KernelLog.d(TAG, "setCurrentBean");
        this.mCurrentBean = previewBean;
        if (from == 24
                || from == 25) {
            if (mCurrentBean.matchesType(4)) {
                mImagepagerButtonInfos.setVisibility(View.GONE);
            } else {
                mImagepagerButtonInfos.setVisibility(View.VISIBLE);
            }
        } else if (from == 27) {
            mImagepagerButtonInfos.setVisibility(View.GONE);
        } else {
            setBottomBarStyle(previewBean, from);

            if (exportMode) {
                mImagepagerButtonInfos.setVisibility(View.GONE);
                mButtonExport.setVisibility(View.VISIBLE);
            } else {
                mImagepagerButtonInfos.setVisibility(View.VISIBLE);
                mButtonExport.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the regular row with two buttons built in code: delete, which opens the local
     * delete dialog, and detail, which opens details on an ImagePagerActivity host. Each click
     * also records a local-album statistics event.
     */
    private void initLocalImagePreviewBottom() {
        mImagepagerButtonInfos.setVisibility(View.VISIBLE);
        ((LinearLayout) mImagepagerButtonInfos).removeAllViews();
        View.OnClickListener delListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteLocalFileDialog();
                NetdiskStatisticsLogForMutilFields.getInstance().record("local_album_list_image_preview_delete_click");
            }
        };
        View.OnClickListener detailListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ImagePagerActivity) {
                    ImagePagerActivity imagePagerActivity = (ImagePagerActivity) getActivity();
                    imagePagerActivity.onDetailClick();
                }
                NetdiskStatisticsLogForMutilFields.getInstance().record("local_album_list_image_preview_detail_click");
            }
        };
        addBottomBarButton(R.string.quick_action_delete, R.drawable.edit_tools_delete_btn, delListener);
        addBottomBarButton(R.string.quick_action_to_detail, R.drawable.edit_tools_detail_white_btn, detailListener);
    }


    /**
     * Builds a flat text-over-icon button; the weight of 1 with wrap-content width makes every
     * added button take an equal share of the row's leftover width. Buttons appear in call order,
     * so delete comes before detail.
     */
    private void addBottomBarButton(int titleResId, int iconResId, View.OnClickListener listener) {
        Button bt = new Button(getContext());
        Drawable drawable = getResources().getDrawable(iconResId);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1);
        bt.setLayoutParams(param);
        bt.setText(titleResId);
        bt.setTextColor(
                getResources().getColorStateList(
                        R.drawable.blue_white_reverse_drawable)
        );
        bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        bt.setGravity(Gravity.CENTER);
        bt.setPadding(0, 0, 0, 0);
        bt.setBackground(null);
        bt.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        bt.setOnClickListener(listener);
        ((LinearLayout)mImagepagerButtonInfos).addView(bt);
    }

    /**
     * Lets an open share dialog adapt to the new orientation; nothing happens if sharing was never
     * opened.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mFileShareController != null) {
            mFileShareController.refreshShareDialog(newConfig.orientation);
        }
    }

    /**
     * Stops the share-icon animation and drops stored download beans before the base class tears
     * down.
     */
    @Override
    public void onDestroy() {
        if (mImageShare != null) {
            mImageShare.clearAnimation();
        }
        downloadMap.clear();
        super.onDestroy();
    }


    /**
     * Returns true when the enterprise layer says the operation is not available for the current
     * file. It first fetches the preview permission type, then asks about functionType, both
     * through callbacks writing into arrays that are read right after the calls; if a callback has
     * not run, the defaults -1 and false are used. No current bean also returns false.
     */
    private boolean checkFilePermission(int functionType) {
        if (mCurrentBean == null) {
            return false;
        }

        int[] filePermissionType = new int[1];
        filePermissionType[0] = -1;
        EnterpriseContext.permissionTypePreviewImage(permissionType -> {
            filePermissionType[0] = permissionType;
            return null;
        });
        boolean[] notAvailable = new boolean[1];
        notAvailable[0] = false;
        EnterpriseContext.isOperationNotAvailable(functionType, filePermissionType[0], mCurrentBean.getFile(), aBoolean -> {
            notAvailable[0] = aBoolean;
            return null;
        });
        return notAvailable[0];
    }

    /**
     * deletePic and sharePic stop without further action when this returns false.
     */
    private boolean checkNetwork() {
        NetworkChecker networkChecker = new NetworkChecker(getContext());
        return networkChecker.isNetworkAvailable();
    }

    /**
     * Grows the wechat_share_tip icon from zero to full size in 200 ms around the view's center;
     * fillAfter keeps the final frame. The pivot comes from the current size, so a 48-pixel-wide
     * view pivots at 24, and an unmeasured view pivots at its top-left corner.
     */
    public void showWechatShare() {
        final Drawable drawable = getResources().getDrawable(R.drawable.wechat_share_tip);
        mImageShare.setImageDrawable(drawable);

        final ScaleAnimation scaleAnimation =
                new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, mImageShare.getWidth() / 2.0F, mImageShare.getHeight() / 2.0F);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setFillAfter(true);
        mImageShare.startAnimation(scaleAnimation);
        isShowShareTip = SHOW_WECHAT_SHARE;
    }

    /**
     * The isAdded check comes first because Fragment.getResources throws when the fragment is not
     * attached.
     */
    public void showNormalShare() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        final Drawable drawable = getResources().getDrawable(R.drawable.edit_tools_share_btn);
        mImageShare.setImageDrawable(drawable);
        isShowShareTip = SHOW_NORMAL_SHARE;
    }

    /**
     * Returns false before onCreateView has run, since the layout reference is still null then.
     */
    public boolean isShareButtonShow() {
        if (mShareLayout == null) {
            return false;
        }
        return (mShareLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Permission checks come first: the youth app may request all-files access and then storage
     * permission, and a true callback value stops the download; other builds stop when
     * requesetpermissions returns true. Then it rejects a missing bean, a file id of 0 (local
     * only), a download already queued and an original already on disk, each with its own toast.
     * Otherwise it queues one cloud file for download and toasts that it was added.
     */
    public void downloadPic(View v) {
        boolean islisten[] = new boolean[1];
        if (PackageChecks.isYouthApp(BaseApplication.mContext)) {
            /** step 1  如果需要适配分区存储权限，需要通过Android接口进行申请所有文件访问权限*/
            if (ScopedStorageHelper.isScopedStorageTarget(BaseApplication.mContext)
                    && !ScopedStorageHelper.hasAllFilesAccess()) {
                PermissionContext.requestManageExternalStoragePermission(getActivity(), isTeen -> {
                    islisten[0] = isTeen;
                    return null;
                });
                // Only a callback that has already run can set this flag; if the request finishes
                // later, the download carries on.
                if (islisten[0]) {
                    return;
                }
            }
            /** step 2  请求存储权限*/
            PermissionContext.isStorgePermission(getActivity() ,isTeen -> {
                islisten[0] = isTeen;
                return null;
            });
        } else {
            if (CommonApiFacade.requesetpermissions(getActivity(), IPermission.STORAGE_PERMISSIONS,
                    11)) {
                return;
            }
        }

        if (islisten[0]) {
            return;
        }

        if (mCurrentBean == null) {
            return;
        }

        // A file id of 0 marks an image with no cloud copy, so there is nothing to download.
        if (mCurrentBean.getFile() != null && mCurrentBean.getFile().getFileId() == 0) {
            ToastUtils2.showToast(R.string.preview_download);
            return;
        }
        // 已经在下载列表中，则提醒已下载
        if (ImageDownloadChecker.isDownloading(mCurrentBean)) {
            ToastUtils2.showToast(getActivity(), R.string.already_in_download_list);
            return;
        }
        // 原图存在，则提醒已下载原图
        if (mCurrentBean.isDownloaded()) {
            ToastUtils2.showToast(getActivity(), R.string.already_has_downloaded);
            return;
        }
        // Prompt about the live photo is shown before the task is queued.
        DownloadNotifier.promptForLivePhoto(getActivity(), mCurrentBean.getFileName(), true);
        List<CloudFile> list = new ArrayList<>(1);
        list.add(mCurrentBean.getFile());
        // Captured now so that processor callbacks arriving after the user pages to another image
        // still record the bean that was actually requested.
        final PreviewBean downloadBean = mCurrentBean;
        // Reset before a new download task so the next network verification starts fresh.
        NetWorkVerifier.reset();

        if (!CollectionUtils.isEmpty(list)) {
            IDownloadProcessorFactory iDownloadProcessorFactory = TransferObjectFactory.createCloudFileDownloadProcessorFactory(list,
                    1, new OnProcessListener() {
                        @Override
                        public void onStateChanged(int errno) {
                            // Stores the bean captured when the download was requested, keyed
                            // by the int the processor reports.
                            downloadMap.put(errno, downloadBean);
                        }

                        @Override
                        public void onProgressUpdate(int offline, DownloadFileInfo info) {
                            // do nothing
                        }
                    }, new DownloadProcessorListener());
            DownloadTaskCaller.addDownloadListTask(getActivity(),
                    true, list, iDownloadProcessorFactory, new TaskResultReceiver(this, new Handler()) {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailed() {
                        }
                    }, 0);
        }
        // The success toast is shown as soon as the task is handed over; the result receiver's
        // callbacks are empty, so a later failure does not change it.
        ToastUtils2.showToast(getActivity(), R.string.added_in_download_list);
    }

    /**
     * Handles the cloud delete result for the fragment it was built with. Code 1 reports success
     * to the host; code 2 tries the account error handlers in turn (auth widget with 353, remote
     * exception info, error code with 351) and stops at the first that handles it. Otherwise errno
     * 142 shows the no-permission toast and any other errno reports failure. Every code dismisses
     * the loading dialog, and codes other than 1 and 2 do nothing more.
     */
    private static class DeleteFileResultReceiver extends WeakRefResultReceiver<OnImagePagerFooterToolBarFragment> {

        DeleteFileResultReceiver(OnImagePagerFooterToolBarFragment refer, Handler handler) {
            super(refer, handler);
        }

        @Override
        protected void onResult(final OnImagePagerFooterToolBarFragment fragment, int resultCode, Bundle resultData) {
            KernelLog.i(TAG, "DelFile::onResult" + ":::resultData:" + resultData + ":" + "resultCode:" + resultCode);
            fragment.dismissLoadingDialog();
            if (resultCode == 1) {
                fragment.mListener.onDeleteResult(true);
            } else if (resultCode == 2) {
                // The error extras are read only for code 2, so resultData must be non-null for
                // that code.
                int errno = resultData.getInt("com.torsavio.ERROR");

                if (new AccountErrorHandler().handleAccountError(fragment.getActivity(), errno
                        , 353,
                        resultData.getString("safetpl"),
                        resultData.getString("saferand"),
                        resultData.getString("safesign"))) {
                    KernelLog.d("AuthWidget", "Clear recycle bin handled by auth widget");
                    return;
                }
                RemoteExceptionInfo errorInfo = (RemoteExceptionInfo) resultData.getParcelable("com.torsavio.ERROR_INFO");
                // 账号异常处理
                if (new AccountErrorHandler().handleRemoteExceptionInfo(fragment.getActivity(), errorInfo)
                        || new AccountErrorHandler().handleErrorCode(fragment.getActivity(), errno, 351)) {
                    return;
                }
                if (errno == 142) {
                    ToastUtils2.showToast(R.string.filemanager_delete_no_operation_permission);
                } else {
                    fragment.mListener.onDeleteResult(false);
                }
            }
        }
    }

    /**
     * Order matters: the click is recorded first, then network, then the enterprise delete
     * permission. A file id of 0 goes to the local delete dialog and everything else to the cloud
     * dialog; a null bean reaches showDialogDel, which returns without doing anything.
     */
    public void deletePic() {

        NetdiskStatisticsLogForMutilFields.getInstance().record("preview_image_click_delete");
        if (!checkNetwork()){
            return;
        }
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            int[] per = new int[1];
            per[0] = -1;
            EnterpriseContext.permissionOperationDelete(permissionType -> {
                per[0] = permissionType;
                return null;
            });
            if (checkFilePermission(per[0])) {
                return;
            }
        }
        if (mCurrentBean != null && mCurrentBean.getFile() != null
                && mCurrentBean.getFile().getFileId() == 0) {
            showDeleteLocalFileDialog();
        } else {
            showDialogDel();
        }
    }

    /**
     * OK deletes the local file and then closes the dialog; cancel only closes it. Dismiss and
     * show are skipped while the activity is finishing. getActivity is used without a null check,
     * so this must run while the fragment is attached.
     */
    private void showDeleteLocalFileDialog() {
        final Dialog dialog = new DialogBuilder().createWithLayout(
                getActivity(),
                R.string.timeline_delete_title_dialog,
                R.string.timeline_delete_button_dialog,
                R.string.timeline_delete_cannal_dialog,
                R.layout.timeline_delete_dialog_location_context);
        Button btnOK = (Button) dialog
                .findViewById(R.id.dialog_button_ok);
        Button btnCancel =
                (Button) dialog.findViewById(R.id.dialog_button_cancel);

        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteLocalFlie();
                if (!getActivity().isFinishing()){
                    dialog.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!getActivity().isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Works only for a file id of 0 with a non-empty localUrl. The loading dialog opens on the
     * calling thread, then a BackgroundTask deletes the file. On success it posts a success toast
     * and onDeleteResult(true), deletes the thumbnail, removes database rows once the file is gone
     * and asks the media scanner to rescan the path; on failure it posts a failure toast. If the
     * activity is gone or destroying, no UI is posted and the loading dialog is not dismissed by
     * this code.
     */
    private void deleteLocalFlie() {

        final CloudFile cloudFile = mCurrentBean.getFile();

        if (cloudFile != null && cloudFile.getFileId() == 0) {
            final String localPath = cloudFile.localUrl;

            //check param.
            if(TextUtils.isEmpty(localPath)) {
                return;
            }

            //show dialog
            showLoadingDialog(R.string.deleting_file_msg);

            //delete thread.
            new BackgroundTask("ImagePagerPreview") {
                @Override
                protected void performExecute() throws Exception {

                    // A false result covers a missing file, a directory and a failed delete alike.
                    if(deleteSingleLocalFlie(localPath)) {

                        //delete file success, toast user.
                        if (getActivity() != null && !isDestroying()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ToastUtils2.showToast(R.string.delete_local_file_seccuss);
                                    mListener.onDeleteResult(true);
                                }
                            });
                        }
                        //delete thumbnail file.
                        deleteSingleLocalFlie(cloudFile.localThumbnailUrl);

                        // Rows in both the cloud image table and the album table are removed only
                        // when the original no longer exists on disk.
                        if (localPath != null && !new File(localPath).exists()){
                            cloudImageProviderHelper.deleteByLocalUrl(BaseApplication.mContext,localPath);
                            new AlbumProviderWriter(AccountUtils.getInstance()
                                    .getBduss()).deleteByLocalUrl(BaseApplication.mContext,localPath);
                        }
                        //删除后刷新媒体库
                        Uri localPathUri= Uri.fromFile(new File(localPath));
                        if (localPathUri==null){
                            return;
                        }
                        // The scan broadcast lets the system media index drop the deleted file.
                        BaseApplication.getInstance().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,localPathUri) );
                    } else {
                        //delete file failed, toast user.
                        if (getActivity() != null && !isDestroying()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ToastUtils2.showToast(R.string.delete_local_file_fail);
                                }
                            });
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Returns true for a null or empty path, false for a missing path or a directory, and
     * otherwise the result of File.delete. For example, an empty thumbnail path returns true
     * without touching the disk, while a path to an existing folder returns false.
     */
    private boolean deleteSingleLocalFlie (String localPath) {

        if (localPath == null || localPath.isEmpty()) {
            //path is empty, return success.
            return true;
        }

        File file = new File(localPath);
        if (!file.exists()) {
            //file does not exist, return failure.
            return false;
        }

        if (file.isFile() && file.delete()) {
            //delete file successfully, return success.
            return true;
        }

        return false;
    }

    /**
     * Chooses one delete dialog, in order: safe box first, then a path starting with /apps, then a
     * shared directory, otherwise the normal dialog. Each confirms through sendRequestDelFile, and
     * cancel does nothing.
     */
    private void showDialogDel() {
        if(mCurrentBean == null) {
            return;
        }

        DialogCtrListener dialogctrListener = new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {

                sendRequestDelFile();
            }

            @Override
            public void onCancelBtnClick() {

            }
        };
        if (isInSafeBox) {
            FileDialogCaller.showSafeBoxFileDeleteDialog(getActivity(), dialogctrListener);
        } else {
            if (mCurrentBean.getFile() != null &&  mCurrentBean.getFile().getFilePath().startsWith("/apps")) {
                FileDialogCaller.showSysFileDeleteDialog(getActivity(), dialogctrListener);
            } else if (mIsInSharedDirectory) {
                //共享目录下的文件 特殊处理
                FileDialogCaller.showDeleteShareToMeFilesDialog(getActivity(), dialogctrListener);
            }
            else {
                FileDialogCaller.showDeleteDialog(
                        getActivity(), dialogctrListener,
                        false);
            }
        }
    }

    /**
     * Local-only files get a toast and no dialog; a missing network, bean or file stops silently.
     * The single cloud file becomes the selection, and the new controller is kept in
     * mFileShareController for rotation and activity results. Any exception is logged and
     * swallowed, so a failing share leaves the screen as it was.
     */
    private void sharePic(View v) {
        if (mCurrentBean != null && mCurrentBean.getFile() != null && mCurrentBean.getFile().getFileId() == 0) {
            ToastUtils2.showToast(R.string.preview_share);
            return;
        }
        try {
            if (!checkNetwork()){

                return;
            }
            // Style value packed from three codes by ShareConfigHelper.pack3 and passed unchanged
            // to the controller factory.
            final int shareStyle = ShareConfigHelper.pack3(3, 10, 11);
            ArrayList<CloudFile> shareList = new ArrayList<CloudFile>();
            if (mCurrentBean == null) {
                return;
            }
            CloudFile mCurrentFile = mCurrentBean.getFile();

            if (mCurrentFile == null) {
                return;
            }
            shareList.add(mCurrentFile);
            // One entry per selected file; Java initialises it to false, so the single image is
            // passed as a non-directory.
            boolean[] isDirectory = new boolean[1];
            ShareOption option = new ShareOption.ShareOptionBuilder(getActivity(),
                    1).addWeixinOption()
                    .addFriendsOption().addQqOption()
                    .addSinaOption().addWeixinQuanOption()
                    .addQqZoneOption().addSecretLinkOption()
                    .addQrCodeOption().addViewLimitOption()
                    .addPcOption().addOtherOption()
                    .setSelectList(shareList)
                    .setIsDirectory(isDirectory).setNeedPeriod(true).setNeedPassword(true).build();
            mFileShareController = ShareControllerFactory.createFileShareController(getActivity(),
                    option,null, shareStyle);
            mFileShareController.showShareDialog();
        }  catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends a one-path delete for the current cloud file; the loading dialog opens first, and
     * DeleteFileResultReceiver dismisses it when the result arrives. A null file sends nothing and
     * opens no dialog.
     */
    private void sendRequestDelFile() {
        if(mCurrentBean == null) {
            return;
        }

        CloudFile cloudFile = mCurrentBean.getFile();
        if(cloudFile != null) {
            showLoadingDialog(R.string.deleting_file_msg);
            ArrayList<String> pathList = new ArrayList<String>();
            pathList.add(cloudFile.getFilePath());
            CloudFileServiceHelper.deleteFiles(getContext(), mDeleteFileResultReceiver, pathList);
        }
    }



    /**
     * Routes results by request code: 100 reports a fetched original picture, 351 resends the
     * delete, and 11 or 12 add an extra_function tag to the data and forward to the share
     * controller. The base class is always called last, whatever the code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GET_ORIGINAL_PIC_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                mListener.onOriginalPicResult(true);
            }
        } else if (requestCode == 351) {
            if (resultCode == Activity.RESULT_OK) {
                sendRequestDelFile();
            }
        } else if (requestCode == 11) {
            if (data != null) {
                data.putExtra("extra_function", "from_enterprise_cover");
            }
            // mFileShareController is set only by sharePic, so codes 11 and 12 assume a share
            // dialog was opened earlier.
            mFileShareController.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 12) {
            if (data != null) {
                data.putExtra("extra_function", "from_enterprise_cover");
            }
            mFileShareController.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The key listener consumes the back key, so a running delete cannot be dismissed by the user;
     * other keys fall through to default handling, and only dismissLoadingDialog closes it.
     */
    private void showLoadingDialog(int resId) {
        mProgressDialog = LoadingDialog.show(getActivity(), getString(resId));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Repeated calls do nothing once the dialog is hidden or was never shown.
     */
    private void dismissLoadingDialog() {
        if(mProgressDialog != null && mProgressDialog.isShowing() ) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Looks up the cached image and video of a live photo by file name plus lastModified, and
     * offers two choices with sizes: image only, or image and video together. Both parts must be
     * cached, or a failure toast is shown. The LinkedHashMap keeps insertion order, so list
     * position 0 is image only and any other position is the full export.
     */
    private void showLivePhotoExportSelectDialog() {
        if (mCurrentBean == null) {
            return;
        }

        final Map<String, String> map = new LinkedHashMap<>();
        String resourceUrl = mCurrentBean.getPath2();
        Uri uri = Uri.parse(resourceUrl);
        final String filePath = uri.getPath();
        final File file = new File(filePath);
        // The cache key joins the name and the timestamp with no separator, for example "a.jpg"
        // modified at 123 gives "a.jpg123".
        final File livePhotoImage = LimitedLivePhotoCache.getInstance().getLivePhotoImage(file.getName() + file.lastModified());
        final File livePhotoVideo = LimitedLivePhotoCache.getInstance().getLivePhotoVideo(file.getName() + file.lastModified());
        final long imageFileLength;
        final long videoFileLength;
        if (livePhotoImage == null || livePhotoVideo == null) {
            SafeToast.makeText(getActivity(), R.string.live_photo_export_fail_path, Toast.LENGTH_SHORT).show();
            return;
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().record("live_photo_export_count");
            imageFileLength = livePhotoImage.length();
            videoFileLength = livePhotoVideo.length();
        }
        try {
            String[] imageFileSize = SizeFormatter.format(imageFileLength, false);
            map.put(getActivity().getResources().getString(R.string.live_photo_export_only_image), imageFileSize[0] + imageFileSize[1]);
            // The second entry shows the combined size; for example, 2 MB of image and 3 MB of
            // video display as 5 MB.
            String[] videoFileSize = SizeFormatter.format(videoFileLength + imageFileLength, false);
            map.put(getActivity().getResources().getString(R.string.live_photo_export_all), videoFileSize[0] + videoFileSize[1]);
        } catch (Exception e) {
            if (KernelLog.isDebug()) {
                e.printStackTrace();
            }
        }
        mDialog = new DialogBuilder().buildListDialog(
                getActivity(),
                R.string.live_photo_export_title,
                -1,
                -1,
                R.string.dialog_bind_phone_cancel,
                null,
                null,
                map,
                0,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        KernelLog.d(TAG, "position:" + position);
                        // Spaces are removed from the path, and the output folder name is that
                        // path plus lastModified; for example, "/a/b c.jpg" modified at 123
                        // becomes "/a/bc.jpg123".
                        final String localPath = filePath.replace(" ", "");
                        KernelLog.d(TAG, "ResourceUrl:" + mCurrentBean.getPath2());
                        KernelLog.d(TAG, "file.length:" + file.length());
                        if (position == 0) {
                            // The free-space check for image only needs imageFileLength bytes in
                            // the source file's folder; the full export checks image plus video.
                            if (FileSpaceUtils.StorageUtils.hasEnoughSpace(imageFileLength, file.getParent())) {
                                String path = localPath + file.lastModified();
                                boolean bo = LimitedLivePhotoCache.getInstance().zipImagesToFolder(file, path);
                                zipLivePhotoToast(bo, path);
                            } else {// 空间不足，弹toast提示
                                SafeToast.makeText(getActivity(), R.string.live_photo_export_fail_no_space, Toast.LENGTH_SHORT).show();
                            }
                            NetdiskStatisticsLogForMutilFields.getInstance().record("live_photo_export_only_image");
                        } else {
                            if (FileSpaceUtils.StorageUtils.hasEnoughSpace(imageFileLength + videoFileLength, file.getParent())) {
                                String path = localPath + file.lastModified();
                                boolean b = LimitedLivePhotoCache.getInstance().zipToFolder(file, path);
                                zipLivePhotoToast(b, path);
                            } else {// 空间不足，弹toast提示
                                SafeToast.makeText(getActivity(), R.string.live_photo_export_fail_no_space, Toast.LENGTH_SHORT).show();
                            }
                            NetdiskStatisticsLogForMutilFields.getInstance().record("live_photo_export_all");
                        }
                        // Closes the list after every choice, whether the export succeeded, failed
                        // or lacked space.
                        mDialog.dismiss();
                    }
                });
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * On success the output folder is handed to the media scan before the success toast, so the
     * gallery can pick up the export.
     */
    private void zipLivePhotoToast(boolean bo, String path) {
        if (bo) {
            LimitedLivePhotoCache.getInstance().scanMediaDir(getActivity(), new File(path));
            SafeToast.makeText(getActivity(), R.string.live_photo_export_success, Toast.LENGTH_SHORT).show();
        } else {
            SafeToast.makeText(getActivity(), R.string.live_photo_export_fail_file, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * All three entrance checks accept the same seven caller codes (4, 16, 2, 1, 21, 26, 28) and
     * differ only in which mConfig flag can turn them off. For example, from 4 returns true unless
     * AI apps or the edit entrance is disabled, while from 8 always returns false.
     */
    private boolean showEditEntrance(int from) {
        return !CommonApiFacade.isAiAppsDisabled() && !mConfig.disableEditEntrance
                && (from == 4
                || from == 16
                || from == 2
                || from == 1
                || from == 21
                || from == 26
                || from == 28);
    }

    /**
     * Result is stored in mNeedShowPrintBtn by setBottomBarStyle rather than driving a button
     * directly.
     */
    private boolean showPrintEntrance(int from) {
        return !CommonApiFacade.isAiAppsDisabled() && !mConfig.disablePrintEntrance
                && (from == 4
                || from == 16
                || from == 2
                || from == 1
                || from == 21
                || from == 26
                || from == 28);
    }

    /**
     * 底部打印入口-只展示在某些页面
     */
    private boolean showStorePrintEntrance(int from) {
        // Drives the visibility of mPrintButton for type-3 beans and for normal beans when scan is
        // hidden.
        return !CommonApiFacade.isAiAppsDisabled() && !mConfig.disableStorePrintEntrance
                && (from == 4
                || from == 16
                || from == 2
                || from == 1
                || from == 21
                || from == 26
                || from == 28);
    }

    /**
     * 是否显示扫一扫按钮
     *
     * @return true显示扫一扫按钮，false表示不显示按钮
     */
    public boolean showScanButton() {
        // False whenever the presenter is missing, which keeps scan hidden and lets store print
        // show instead.
        return scanButtonPresenter != null && scanButtonPresenter.shouldShowScan(mCurrentBean);
    }

    /**
     * Implemented by the host to receive toolbar events; set through
     * setImagePagerBottomBarListener.
     */
    public interface IImagePagerBottomBarListener {
        void onOriginalPicResult(boolean result);

        void onDeleteResult(boolean result);

        void onAiAppsEntryClick(String contractName);

        void onShowImageToolsClick();
    }

    /**
     * Receives the AI and scan buttons after each restyle so the host can place its tips next to
     * them.
     */
    public interface IShowAiAppsTipsListener {
        void updateAiAppsTips(Button aiAppsBtn, Button scanBtn, boolean isFloatViewEdit);
    }
}
