/*
 * Runs a full-screen pager that previews a list of PreviewBean items, with a title bar, bottom
 * tool bars, guides, story views and statistics around it. Launch starts in initParam. With
 * PreviewBeanLoaderParams in the intent, a background task builds a PreviewBeanLoader2 by launch
 * type, publishes it in PreviewHandlerHolder and returns a start index; without them, the loader
 * already held there is reused. init then builds an ImagePagerAdapter over the loader's list, and
 * each onPageSelected drives page loading, statistics, the bottom bar's current bean and the guide
 * and story views. The loader, the adapter, mCurrentPosition and mCurrentBean are the state most
 * methods share, and finish clears the holder entry or destroys the loader; HandlerRegistry
 * messages refresh downloaded paths and the exit-animation rect.
 */
package com.baidu.netdisk.ui.preview.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.storage.config.AiAppsConfig;
import com.baidu.netdisk.base.storage.config.FreePrivilegeSettings2;
import com.baidu.netdisk.base.storage.config.LongImageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigGuide;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.TimelineDay;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.operation.NetdiskAlbumOperation;
import com.baidu.netdisk.cloudimage.operation.viewmodel.AlbumOperationViewModel;
import com.baidu.netdisk.cloudimage.operation.viewmodel.RepositoryViewModelFactory;
import com.baidu.netdisk.cloudimage.operation.viewmodel.repository.CloudImageRepository;
import com.baidu.netdisk.cloudimage.ui.RemoveTagPresenter;
import com.baidu.netdisk.cloudimage.ui.album.AlbumGuideViewModel;
import com.baidu.netdisk.cloudimage.ui.album.IGetGuideInfoListener;
import com.baidu.netdisk.cloudimage.ui.album.utils.YikeAppUtils;
import com.baidu.netdisk.cloudimage.ui.timeline.GuideView;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.discern.helper.DiscernImageHelper;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier;
import com.baidu.netdisk.lib.app.LibHelper;
import com.baidu.netdisk.module.toolbox.AppInfo;
import com.baidu.netdisk.module.toolbox.DataLoadFinishListener;
import com.baidu.netdisk.module.toolbox.IImageToolsFragment;
import com.baidu.netdisk.operation.io.PopupResponse;
import com.baidu.netdisk.p2pshare.preview.SharePhotoPreviewBeanLoader;
import com.baidu.netdisk.preview.component.caller.SecondPwdApiCaller;
import com.baidu.netdisk.preview.image.AbstractImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.BackupImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.CursorImageLoader;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader2;
import com.baidu.netdisk.preview.image.LocalAlbumPreviewBeanLoader;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.preview.image.PreviewBeanLoader2;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.preview.image.TaskImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.component.caller.AudioApiCaller;
import com.baidu.netdisk.preview.image.component.caller.CommonApiFacade;
import com.baidu.netdisk.preview.image.component.caller.ConstantApiAccessor;
import com.baidu.netdisk.preview.image.component.caller.DownloadTaskCaller;
import com.baidu.netdisk.preview.image.component.caller.ImageModuleCaller;
import com.baidu.netdisk.preview.image.component.caller.PreviewCaller;
import com.baidu.netdisk.preview.image.component.caller.SingkilStatusHelper;
import com.baidu.netdisk.preview.image.component.caller.TransferObjectFactory;
import com.baidu.netdisk.preview.image.component.caller.UiRouterCaller;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.story.job.RecommendStory;
import com.baidu.netdisk.story.viewmodel.RecommendStoryGuideUiState;
import com.baidu.netdisk.story.viewmodel.RecommendStoryGuideViewModel;
import com.baidu.netdisk.story.viewmodel.RecommendStoryViewModelFactory;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.OnImagePagerFooterToolBarFragment;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.preview.ImagePreviewStatistics;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.netdisk.ui.transfer.DownloadProcessorListener;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.ui.widget.CircleImageView;
import com.baidu.netdisk.ui.widget.ImageViewPager;
import com.baidu.netdisk.util.DensityUtils2;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;
import com.baidu.vis.pornterroridentify.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements the pager, tool-item, remove-tag view, loader and video callbacks
 * itself, so most listeners are this instance. The launch type in mFrom decides which bars, guides
 * and features each callback allows.
 */
public class ImagePagerActivity extends BaseActivity implements View.OnClickListener
        , AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener
        , RemoveTagPresenter.IRemoveTagView, DataLoadFinishListener
        , AbstractImagePreviewBeanLoader.ImagePreviewBeanLoaderListener
        , ImagePagerAdapter.OnImageLoadListener
        , VideoPlayerView.IVideoPlayListener {
    private static final String TAG = "ImagePagerActivity";

    /**
     * Result extras put on RESULT_OK by the select-image bar's confirm button: the current file's
     * path, its file id and its second path.
     */
    public static final String EXTRA_IMAGE_PATH = "com.baidu.netdisk.EXTRA_IMAGE_PATH";
    public static final String EXTRA_IMAGE_FID = "com.baidu.netdisk.EXTRA_IMAGE_FID";
    public static final String EXTRA_DATA = "com.baidu.netdisk.EXTRA_DATA";

    /** 加载器参数 */
    public static final String EXTRA_LOADER_PARAMS = "loader_params";

    /** 查看分享目录 */
    public static final int SHARE_DIRECTORY = 12;
    /**
     * Launch types, compared with PreviewBeanLoaderParams.type and kept in mFrom. They choose the
     * loader in createPreviewBeanLoader, which bottom bar shows, whether the drawer and full
     * screen are allowed, and which statistics are logged. The values are not in numeric order, so
     * check for collisions when adding one.
     */
    public static final int WECHAT_BACKUP_IMAGE = 17;
    public static final int LATEST_IMAGE = 1;
    public static final int CLOUD_IMAGE = 2;
    public static final int P2PSHARE_IMAGE = 3;
    public static final int FILE_IMAGE = 4;
    public static final int SHARE_IMAGE = 5;
    public static final int FEED_IMAGE = 6;
    public static final int TASK_IMAGE = 7;
    public static final int SAFE_BOX_IMAGE = 8;
    public static final int CARD_PACKAGE_LATEST_IMAGE = 9;
    public static final int CARD_PACKAGE_FILE_IMAGE = 10;
    public static final int CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE = 11;

    public static final int SHARE_LATEST_IMAGE = 13;
    public static final int SHARE_CLOUD_IMAGE = 14;
    public static final int PROPERTY_ALBUM_SELECT_COVER = 15;
    public static final int STORY_IMAGE = 16;
    public static final int TRADE_IMAGE = 23;
    public static final int UPLOAD_IMAGE = 18; // 上传队列图片预览
    public static final int SWAN_IMAGE = 20;
    public static final int SWAN_CLOUD_IMAGE = 22;
    public static final int BACKUP_IMAGE = 19; // 手机云备份
    public static final int ALBUM_CLOUD_IMAGE = 21; // 相册中查看云端图片

    /** 相册中点击本地图片显示图片详情 */
    public static final int ALBUM_LOCAL_IMAGE = 24;

    /** 相册中点击本地目录显示预览图 */
    public static final int ALBUM_LOCAL_BUCKET = 25;

    /** 云端相册相册中点击图片 */
    public static final int CLOUD_ALBUM = 26;

    public static final int FOUND_ALBUM = 27;

    /**
     * 媒体库
     */
    public static final int MEDIA_LIBRARY = 28;

    public static final String EXTRA_INDEX = "com.baidu.netdisk.EXTRA_INDEX";
    public static final String EXTRA_IMAGE_URLS = "com.baidu.netdisk.EXTRA_IMAGE_URLS";

    /**
     * Preference key read in onLoadFinish; once it is stored as false, the first-open title and
     * bars are no longer forced visible.
     */
    public static final String FIRST_OPEN_IMAGE_VIEW = "FIRST_OPEN_IMAGE_VIEW";

    /**
     * Jump target used by the guide banner when the popup response gives no content URL.
     */
    public static final String DEFAULT_YOUA_GUIDE_JUMP_URL = "https://pan.example/component/view/551&from=xcdtyd4151";
    /**
     * Request code for the tag-editing screen; a RESULT_OK reply reloads the current item in
     * onActivityResult.
     */
    protected static final int REQUEST_CODE_MODIFY_TAGS = 1001;

    /**
     * Preference key checked in onCreate; while it is false, the detail guide is scheduled two
     * seconds after start.
     */
    public static final String KEY_HAS_SHOW_IMAGE_DETAIL_GUIDE = "key_has_show_image_detail_guide";

    /**
     * Number of successful recognitions in discernImage. It is raised on background threads and
     * compared with the configured limit before each new task.
     */
    private volatile int checkCount;
    /**
     * Preference key holding the wall-clock millis at which the preview guide dialog was last
     * shown, used for the day interval in showYiKeGuide.
     */
    public static final String KEY_LAST_TIME_SHOW_IMAGE_PREVIEW_GUIDE = "key_last_time_show_image_preview_guide";
    public static final String KEY_IMAGE_PAGE_PRINT_GUIDE_SHOW = "key_image_page_print_guide_show";
    /**
     * Black backdrop behind the pager; setBackgroundAlpha fades it, and the exit animation in
     * finish is given it as well.
     */
    private View blackBackground;
    protected FrameLayout mToolsBottomBarLayout;//底部工具条
    protected FrameLayout mSelectImageBottomBarLayout;//底部工具条
    protected ImageViewPager mPager;
    /**
     * Loader that owns the bean list. It comes from PreviewHandlerHolder in initPosition and is
     * released or destroyed in finish.
     */
    protected PreviewBeanLoader2 mImagePreviewBeanLoader;
    /**
     * Adapter built in init and replaced after a delete; getCurrentBean reads its item list, which
     * onLoadSuccess replaces with a copy.
     */
    protected ImagePagerAdapter mAdapter;
    /** 顶部标题栏 */
    protected ConstraintLayout mTitleLayout;
    private TextView mTileView;
    protected ImageButton mTitleRightBtn;
    /** 云端图库跳转按钮 */
    protected ImageView mGoCloudImageBtn;
    /**
     * Shown in place of the pager while a loading launch type builds its list; it is hidden when
     * the current page's image finishes loading.
     */
    protected View mLoadingView;
    protected ImageView mErrorImage;

    private View mPatentLayout;

    protected boolean mShowToolsBottomBar = false;//是否展示底部工具条
    protected boolean mShowSelectImageBottomBar = false;
    /**
     * Whether the adapter caches images on disk. It is taken from the loader in initPosition and
     * passed to every adapter built afterwards.
     */
    protected boolean cacheDisk = true;

    private FrameLayout mImageTools;
    /**
     * Tool list fragment shown in mImageTools. It must implement IImageToolsFragment, because it
     * is cast to that type for listeners and tool counts.
     */
    private BaseFragment mImageToolsFragment;
    private TextView mImageToolsWelcome;
    private TextView mImageToolsPrintGuide;
    /**
     * Bottom operation bar; it also keeps the map from download task ids to beans that the refresh
     * handler looks up.
     */
    private OnImagePagerFooterToolBarFragment mBottomToolBarFragment;
    private Fragment mBottomSelectImageFragment;
    /**
     * Bean on the current page. It is set in init, in initPageTitle on each page change and after
     * deletes, and it is read by the menus, the bottom bar and the guides.
     */
    protected PreviewBean mCurrentBean;
    /**
     * 当前页面偏移量
     */
    protected int mCurrentOffset = -1;

    /**
     * Launch type from the loader params. It stays -1 when the activity reuses a held loader, so
     * no type-specific branch fires.
     */
    protected int mFrom = -1;
    /**
     * fromPage from the loader params; getFromPage substitutes other when it is empty.
     */
    private String mFromPage;
    /**
     * Extras parcel from the intent. It gives the entry rect, the person or tag for the tag menu,
     * and the recent-report flag.
     */
    private ImagePreviewExtras mPreviewExtras;
    private RemoveTagPresenter mRemoveTagPresenter;
    private ImagePerson mImagePerson;
    private ImageTag mImageTag;

    /**
     * Rect of the thumbnail the pager opened from. When it is non-null, message 5013 is sent on
     * page change and on rotation.
     */
    private Rect mInitImageFromRect;
    /**
     * Rect the exit animation shrinks into. It starts equal to mInitImageFromRect and is replaced
     * by message 5014 while this activity is on top.
     */
    private Rect mBackImageToRect;
    /**
     * Background task that builds the loader; it is cancelled in onDestroy.
     */
    private CompatAsyncTask<Void, Void, Integer> mLoaderTask;
    /**
     * Remote path of an image waiting to finish downloading before it opens in the chosen editor
     * app, with that app's package on the next line. Both are cleared once the app is launched.
     */
    private String mNowEditUrl;
    private String mNowEditTools;
    /**
     * Detail drawer and full-screen switches. initScreenParam clears them for card package
     * launches, cover selection and some other launch types.
     */
    private boolean isSupportDrawer = true;
    private boolean isSupportFullScreen = true;

    /**
     * Dispatches registry messages to the held activity and ignores them once the activity is gone
     * or being destroyed.
     */
    private static class RefreshHandler extends WeakFragmentHandler<ImagePagerActivity> {
        RefreshHandler(ImagePagerActivity resource) {
            super(resource);
        }

        @Override
        protected void handleReferencedMessage(ImagePagerActivity reference, Message msg) {
            if (reference == null || reference.isDestroying()) {
                return;
            }

            switch (msg.what) {
            case 5014: {
                // Only the top activity takes the back rect, so an older preview further down the
                // stack keeps its own exit target.
                if (!reference.equals(BaseActivity.getTopActivity())) {
                    break;
                }

                reference.mBackImageToRect = (Rect) msg.obj;
                KernelLog.d(TAG, "back rect:" + reference.mBackImageToRect.toString());

            }
            break;
            // Only state 110 is handled, and only while the bottom bar exists, because the bean is
            // looked up in that bar's download map.
            case 103: {
                KernelLog.d(TAG, "message_download_update");
                final int taskId = msg.arg1; //参数1为task_id  参数2为状态码
                int state = msg.arg2;
                if (state == 110 && reference.mBottomToolBarFragment != null) {

                    // Only beans whose download this page started are in the map; other task ids
                    // are skipped.
                    PreviewBean needUpdateBean = reference.mBottomToolBarFragment.getDownloadMap()
                            .get(taskId);
                    if (needUpdateBean == null) {
                        break;
                    }

                    String BDUSS = AccountUtils.getInstance().getBduss();
                    String uid = AccountUtils.getInstance().getUid();

                    // The task is searched among upload tasks first and then among download tasks;
                    // if neither knows the id, the update is dropped.
                    TransferTask3 updateTask = new UploadTaskScheduler(BDUSS, uid).getTaskByID(taskId);
                    if (updateTask == null) {
                        updateTask = DownloadTaskCaller.getTaskByID(taskId);
                    }

                    if (updateTask == null) {
                        break;
                    }

                    // The bean's path becomes the decoded file URI of the task's local file, so a
                    // space appears as itself rather than %20, and notifyDataSetChanged then shows
                    // the local copy.
                    needUpdateBean.setPath(Uri.decode(Uri.fromFile(updateTask.getFile()).toString()));

                    ImagePagerAdapter adapter = (ImagePagerAdapter) reference.mPager.getAdapter();
                    adapter.notifyDataSetChanged();

                    KernelLog.d(TAG, "message_download_update");
                    // This completes an edit started in onItemClick. When this task's remote URL
                    // matches the pending edit, the local file opens in the remembered app, and
                    // the pending pair is cleared so a later download does not reopen it.
                    if (reference.mNowEditUrl != null && reference.mNowEditUrl.equals(updateTask.mRemoteUrl)) {
                        AppUtils.openWithApp(reference, "image/*", reference.mNowEditTools, updateTask.getLocalFilePath());
                        reference.mNowEditUrl = null;
                        reference.mNowEditTools = null;
                    }
                }
            }
            break;


            default:
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private RefreshHandler mRefreshHandler = new RefreshHandler(this);
    /**
     * Set when the long-image check had neither metadata nor a drawable; onImageLoadComplete then
     * repeats the check for the current page and clears the flag.
     */
    private boolean mWaitImageLoad;
    /**
     * Whether page views are reported as recent previews; reportAction 1 sets it, 2 clears it, and
     * any other value keeps the default true.
     */
    private boolean needReportRecent = true;
    /**
     * Previous and current pager positions, shifted in onPageSelected. resetNeighbor and
     * changeDelView use the pair to tell the swipe direction.
     */
    private int mLastPosition = 0;
    private int mCurrentPosition = 0;
    /**
     * Flow bundles begun in onCreate. The first is given its page parameter in onDestroy, and the
     * second is recorded in statisticsUseTime.
     */
    private Bundle ubcBundle;
    private Bundle ubcFromBundle;
    private boolean mIsConfigChanged = false; //记录在本页面是否做过横竖屏的切换

    /**
     * Set once the AI apps tip is shown, so later bottom-bar callbacks do not show it again in
     * this instance.
     */
    private boolean mIsShownAiAppsTip = false;
    private CircleImageView mCivTopStoryCover;
    private TextView mTvTopStoryContent;
    private Dialog mMenuDialog;

    /**
     * Supplies the top story UI state observed in initLayoutTopStoryView, and it loads stories
     * from the loader's list and the current position.
     */
    private RecommendStoryGuideViewModel mRecommendStoryViewModel;
    private GuideView mGuideView;

    private Handler mHandler;

    private String mCurStoryId = "";
    private int mCurStoryStrategy = -1;

    private long enterTimeStamp; // 进入页面的时间戳，用于计算页面停留时长
    /**
     * Single video player, created lazily in getVastView and destroyed in resetVideoView.
     */
    private VastView mVastView;

    /**
     * 全屏状态变化的广播
     */
    public final static String ACTION_SCREEN_STATE_CHANGE = "action_screen_state_change";

    /**
     * True while changeFloatView has hidden the title and bars; read through getIsImmersionState.
     */
    protected boolean mIsImmersionState = false;

    /**
     * Pages selected in this instance; the preview guide dialog waits until this count reaches the
     * configured count.
     */
    private int previewImageCount = 0;
    private ImagePreviewYikeGuideDialog guideDialog;
    private boolean isShownYiKeGuide = false;
    private int mLongImageMinWidth; // 使用端长图判断参数，最小宽度
    private int mLongImageMinAspectRatio; // 使用端长图判断参数，最小宽高比

    // ========Yike Guide
    private AlbumGuideViewModel mAlbumGuideViewModel;
    /**
     * Set when popup content has been applied in setGuideViewUi and cleared by the banner's close
     * button; showYouaGuide shows the banner only while it is true.
     */
    private boolean hasYouaGuideInit = false;
    /**
     * AI apps server config read in initView. Its tip text also serves as the preference key that
     * limits the tip to one showing.
     */
    private AiAppsConfig mConfigAIApps;
    private ConstraintLayout mLayoutTopStory;
    /**
     * Guide server config, parsed on the first showYiKeGuide call and reused afterwards.
     */
    private ServerConfigGuide mConfigYouaGuide;
    private ImageView mCloseView;
    private TextView mYouaGuideTitle;
    private TextView mYouaGuideSubTitle;
    private RelativeLayout mYouaGuideLayout;
    private RelativeLayout mNotifyLayout;
    private Runnable mHideTopStoryViewRunnable; // 控制恢复顶部栏隐藏的runnable
    private boolean mSelectCover = false;  // 是否选择为封面
    private boolean mCanModifyTag = false; // 编辑图片标签的权限开关
    private boolean mCanRemoveTag = false; // 移除图片标签的权限开关
    /**
     * Built on the first import, so the repository and album operation are only created when an
     * import is requested.
     */
    private AlbumOperationViewModel mAlbumOperationViewModel;
    /**
     * Timer for the two-second detail guide; it is disposed in onDestroy so it cannot fire after
     * the activity is gone.
     */
    private Disposable mDisposable;

    /**
     * Sets up the handler, the statistics flows and the long-image thresholds. View and loader
     * setup live in initView, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here lets download updates and rect messages reach this instance until
        // onDestroy unregisters it.
        HandlerRegistry.registerHandler(mRefreshHandler);

        KernelLog.d(TAG, "onCreate");
        mHandler = new Handler();

        // Begins flow 3792 with empty parameters; onDestroy later adds the page name to this
        // bundle.
        ubcBundle = UBCStatistics.onFlowEventBeginStatistics("3792", new JSONObject());

        mRemoveTagPresenter = new RemoveTagPresenter(this);
        // Trims the activity stack once it holds 15 or more activities.
        clearTooManyActivities();

        // Long-image thresholds from server config, used by isLongImage for statistics only.
        LongImageConfig longImageConfig = new LongImageConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.LONG_IMAGE_DEF));
        mLongImageMinWidth = longImageConfig.minWidth;
        mLongImageMinAspectRatio = longImageConfig.minAspectRatio;
        // Monotonic start time; onDestroy turns the difference into whole seconds for previews
        // opened from recent items.
        enterTimeStamp = System.nanoTime();

        // Once the guide has been shown, the 2-second timer is not started for this instance.
        // The upload display event and the 5101 flow are still started.
        if (!AppConfig4.getPreferences().getBoolean(KEY_HAS_SHOW_IMAGE_DETAIL_GUIDE, false)) {
            // 如果没有显示过，延迟 2 秒展示详情引导
            mDisposable = io.reactivex.Observable.just(0).delay(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Object>) integer -> onDetailGuide());
        }
        if (mFrom == UPLOAD_IMAGE) {
            UBCStatistics.onEventStatistics("4060",
                    "upload",
                    "display",
                    "photo_view",
                    null, null);
        }
        // Flow 5101 is recorded in statisticsUseTime during onDestroy.
        ubcFromBundle = UBCStatistics.onFlowEventBeginStatistics("5101", new JSONObject());
    }

    @Override
    protected void onStop() {
        // Removes the pending auto-hide of the top story text so it does not run while the
        // activity is stopped.
        mHandler.removeCallbacks(mHideTopStoryViewRunnable);
        super.onStop();
    }

    @Override
    protected boolean needSetStatusBar() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Releases the loader and the video player. When both the current photo view and
     * mBackImageToRect exist, it plays the exit animation into that rect, and the real finish runs
     * when the animation ends.
     */
    @Override
    public void finish() {
        KernelLog.d(TAG, "finish");
        // 当前加载器若仍被全局持有则解除持有，由本页根据参数创建的一并销毁，否则直接销毁
        PreviewBeanLoader2 loader=PreviewHandlerHolder.INSTANCE.getHandler();
        // For example, a loader that initPosition took from the holder without loader params stays
        // alive after the holder entry is cleared. Only loaders built here, or ones the holder no
        // longer points at, are destroyed.
        if(loader==mImagePreviewBeanLoader){
            PreviewHandlerHolder.INSTANCE.setHandler(null);
            if(mImagePreviewBeanLoader!=null && getIntent().getParcelableExtra(EXTRA_LOADER_PARAMS)!=null){
                mImagePreviewBeanLoader.destroy();
            }
        }else if(mImagePreviewBeanLoader!=null){
            mImagePreviewBeanLoader.destroy();
        }
        resetVideoView();
        IPreviewView currentView = getCurrentPreview();
        GalleryPhotoView photoView = currentView != null ? currentView.getPhotoView() : null;
        if (photoView != null && mBackImageToRect != null) {
            photoView.playExitAnimate(mBackImageToRect, blackBackground, new GalleryPhotoView.OnExitAnimateEndListener() {
                @Override
                public void onExitAnimateEnd() {
                    // Calls the base finish directly, because calling this override again would
                    // release everything and restart the animation. Transitions are turned off
                    // since the exit animation has already run.
                    ImagePagerActivity.super.finish();
                    overridePendingTransition(0, 0);
                }
            });
        } else {
            super.finish();
            KernelLog.d(TAG, "onDestroy finish");
        }
    }

    /**
     * Back is consumed in steps: an open detail drawer closes first, then a zoomed photo animates
     * back to scale 1, and only after that is a playing video paused, the preview released and the
     * activity left.
     */
    @Override
    public void onBackPressed() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        BottomDrawerLayout detailDrawerLayout = view == null ? null : (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
        GalleryPhotoView photoView = view == null ? null : (GalleryPhotoView) view.findViewById(R.id.image);
        if (detailDrawerLayout != null && detailDrawerLayout.isOpened()) {
            detailDrawerLayout.closeDrawer();
        } else if (photoView != null && photoView.getScale() > 1) {
            photoView.getAttacher().setScale(1, true);
        } else {
            IPreviewView currentView = getCurrentPreview();
            if (currentView != null) {
                if (currentView.isPlaying()) {
                    currentView.pauseVideo();
                }
                currentView.release();
            }
            super.onBackPressed();
        }
    }

    /**
     * Resets zoom and closes the detail drawer on the pages on either side of the current one, and
     * tells the page just left that it was deselected. Pages are found by a view tag equal to
     * their position.
     */
    private void resetNeighbor() {
        int prePosition = mCurrentPosition - 1;
        int nextPosition = mCurrentPosition + 1;
        View pre = mPager.findViewWithTag(prePosition);
        View next = mPager.findViewWithTag(nextPosition);
        if (pre != null){
            GalleryPhotoView photoView = (GalleryPhotoView) pre.findViewById(R.id.image);
            photoView.resetImageView();
            BottomDrawerLayout detailDrawerLayout = pre == null ? null : (BottomDrawerLayout) pre.findViewById(R.id.detail_drawer);
            if (detailDrawerLayout != null) {
                detailDrawerLayout.closeDrawer();
            }
            Object tag = pre.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (tag != null && tag  instanceof IPreviewView) {
                // Of the two neighbours, only the one equal to mLastPosition was the previously
                // selected page, so only it receives onPageDeselected.
                if (mLastPosition == prePosition) {
                    ((IPreviewView) tag).onPageDeselected();
                }
            }
        }
        if (next != null){
            GalleryPhotoView photoView = (GalleryPhotoView) next.findViewById(R.id.image);
            photoView.resetImageView();
            BottomDrawerLayout detailDrawerLayout = next == null ? null : (BottomDrawerLayout) next.findViewById(R.id.detail_drawer);
            if (detailDrawerLayout != null) {
                detailDrawerLayout.closeDrawer();
            }
            Object tag = next.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (tag != null && tag  instanceof IPreviewView) {
                if (mLastPosition == nextPosition) {
                    ((IPreviewView) tag).onPageDeselected();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioApiCaller.hideAudioCircleViewManagerAudio();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the image report type on every pause.
        CommonApiFacade.reportType(ConstantApiAccessor.getReportTypeImage());
    }

    @Override
    protected void onDestroy() {
        // Stay time is logged only for previews opened from recent items. Nanoseconds are divided
        // by 10^9 with truncation, so 2,700,000,000 ns is logged as 2.
        if (mPreviewExtras != null && mPreviewExtras.isFromRecent()) {
            long stopTime = System.nanoTime();
            long time = ((stopTime - enterTimeStamp) / (1000L * 1000L * 1000L));
            KernelLog.i(TAG, "停留时长:" + time);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recent_view_image_time", true, String.valueOf(time));
        }

        KernelLog.d(TAG, "onDestroy");
        // cancel(false) does not interrupt doInBackground; after building the loader, that method
        // checks isCancelled and destroys the loader it just built.
        if (mLoaderTask != null) {
            mLoaderTask.cancel(false);
        }

        HandlerRegistry.unregisterHandler(mRefreshHandler);

        if(mDisposable != null){
            mDisposable.dispose();
        }

        resetVideoView();

        discernImageRelease();

        mPager.setAdapter(null);

        UBCStatistics.putBundleParam(ubcBundle, "netdisk", "view_photo_page");

        // Records flow 5101 before the base onDestroy runs.
        statisticsUseTime();
        super.onDestroy();
    }

    /**
     * Releases the recognition helper on a background task; a failure is only logged, so
     * destruction neither waits for it nor fails because of it.
     */
    private void discernImageRelease() {
        new BackgroundTask("discernImageReleaseThread") {
            @Override
            protected void performExecute() {
                try {
                    if (DiscernImageHelper.Companion.getInstance() != null) {
                        DiscernImageHelper.Companion.getInstance().release();
                    }
                } catch (Exception e) {
                    KernelLog.e(TAG, e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Resets the current image's zoom before the base class handles the new configuration. It then
     * sends the rect position again and repositions the duration overlay for type 2 beans.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        KernelLog.i(TAG, "onConfigurationChanged");
        resetCurrentImageView();
        super.onConfigurationChanged(newConfig);
        resetCurrentPositionRect();
        if (mCurrentBean == null) {
            return;
        }
        if (mCurrentBean.matchesType(2)) {
            resetVideoInfo();
        }
        mIsConfigChanged = !mIsConfigChanged; // 切换横竖屏切换标记
    }

    private void resetVideoInfo() {
        // 视频时长的位置依赖 photoview 的大小，延后待其布局完成后再修正
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetVideoDurationPosition();
            }
        }, 200);
    }

    /**
     * Places the duration overlay at the drawable's bottom-right by setting margins from the
     * screen's right and bottom edges. It returns early when the current page view, photo view,
     * overlay or drawable bounds are absent.
     */
    private void resetVideoDurationPosition() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view == null) {
            return;
        }
        GalleryPhotoView photoView = (GalleryPhotoView) view.findViewById(R.id.image);
        RelativeLayout durationLayout = (RelativeLayout) view.findViewById(R.id.video_duration_layout);
        if (photoView == null || durationLayout == null) {
            return;
        }
        Rect drawableRect = photoView.getDrawableBounds(photoView.getDrawable());
        if (drawableRect == null) {
            return;
        }

        int screenHeight = getResources().getDisplayMetrics().heightPixels;  // 屏幕高
        int screenWidth = getResources().getDisplayMetrics().widthPixels;  // 屏幕宽
        // Example: a screen height of 2340, a drawable bottom of 1500 and a view top of 0 give a
        // bottom margin of 840 pixels.
        int bottomMargin = screenHeight - drawableRect.bottom - photoView.getViewBounds().top;

        // 只需要设置与屏幕右侧和底部的间隔
        int rightMargin = screenWidth - drawableRect.right;
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) durationLayout.getLayoutParams();
        frameParams.setMargins(0, 0, rightMargin, bottomMargin);
        durationLayout.setLayoutParams(frameParams);
    }

    /**
     * Resets zoom on the current page's photo view; called before a configuration change.
     */
    public void resetCurrentImageView() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            GalleryPhotoView photoView = (GalleryPhotoView) view.findViewById(R.id.image);
            photoView.resetImageView();
        }
    }

    /**
     * Sends message 5013 with the loader's real position for the current page, 200 ms later.
     * Nothing is sent unless the page opened from a rect and the loader maps the index; -1 means
     * no mapping.
     */
    private void resetCurrentPositionRect() {
        if (mInitImageFromRect == null) {
            return;
        }
        int currentPosition = -1;
        if (mImagePreviewBeanLoader != null) {
            currentPosition = mImagePreviewBeanLoader.getPositionAt(mPager.getCurrentItem());
        }
        if (currentPosition != -1) {
            HandlerRegistry.sendDelayedMessage(5013,
                    currentPosition, -1, null, 200L);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    protected void addMongoliaView() {
    }

    /**
     * Binds views, then reads intent parameters through initParam before the footer fragments and
     * listeners are attached. In the held-loader path, init runs inside initParam before the
     * footer fragments exist, so its updateCurrentFile does nothing for the bottom bar. In the
     * async path, init runs after this method returns.
     */
    @Override
    protected void initView() {
        blackBackground = findViewById(R.id.background);
        mPatentLayout = findViewById(R.id.parent_layout);
        mPager = (ImageViewPager) findViewById(R.id.pager);
        mNotifyLayout = findViewById(R.id.notify_layout);
        // 引流有啊笔记
        initYouaGuide();
        mImageTools = (FrameLayout) findViewById(R.id.image_tools_area);
        mTitleLayout = (ConstraintLayout) findViewById(R.id.imagepage_title_layout);
        mTileView = (TextView) findViewById(R.id.imagepage_title);
        mTitleRightBtn = (ImageButton) findViewById(R.id.right_button);
        mTitleRightBtn.setOnClickListener(this);
        mGoCloudImageBtn = findViewById(R.id.go_cloud_image);
        // The album shortcut is hidden when isEnterpriseSpace or isYouthApp is true.
        if (EnterpriseSpaceUtils.isEnterpriseSpace() || LibHelper.isYouthApp(this)) {
            mGoCloudImageBtn.setVisibility(View.GONE);
        }
        mGoCloudImageBtn.setOnClickListener(this);
        initLayoutTopStoryView();
        mImageToolsWelcome = (TextView) findViewById(R.id.image_tools_area_welcome);
        mImageToolsPrintGuide = (TextView) findViewById(R.id.image_tools_print_guide);
        mToolsBottomBarLayout = (FrameLayout) findViewById(R.id.frame_footer_operation_bar);
        mSelectImageBottomBarLayout = (FrameLayout) findViewById(R.id.frame_footer_select_image_bar);
        mLoadingView = findViewById(R.id.loading_image);
        mErrorImage = (ImageView) findViewById(R.id.error_image);

        // With a translucent status bar, the title bar grows by the status bar height and pads its
        // content down by the same amount; a 72 px status bar adds 72 px to the height and to the
        // top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int actionBarHeight = DensityUtils2.getStatusBarHeight(this);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
            layoutParams.height += actionBarHeight;
            mTitleLayout.setPadding(0, actionBarHeight, 0, 0);
        }
        mConfigAIApps = new AiAppsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS));
        initParam(getContext());
        initFooterFragment();
        initListener();
    }

    /**
     * Narrows screen behaviour by launch type. The card package file and latest types and cover
     * selection lose full screen and the drawer; the circular widget type loses the drawer and
     * shows the right button; the swan and trade types lose the drawer. It runs before init builds
     * the adapter, which reads isSupportDrawer.
     */
    protected void initScreenParam(int type) {
        if (type == CARD_PACKAGE_LATEST_IMAGE || type == CARD_PACKAGE_FILE_IMAGE || mSelectCover) {
            isSupportFullScreen = false;
            changeFloatView();
            isSupportDrawer = false;
        }
        if (type == CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE) {
            changeFloatView();
            isSupportDrawer = false;
            mTitleRightBtn.setVisibility(View.VISIBLE);
        }
        if (type == ImagePagerActivity.SWAN_IMAGE || type == ImagePagerActivity.SWAN_CLOUD_IMAGE || type == ImagePagerActivity.TRADE_IMAGE) {
            isSupportDrawer = false;
        }
    }

    /**
     * Creates the tool list, the bottom operation bar and the select-image bar and places them in
     * one transaction committed with state loss allowed. The tool list's item and load listeners
     * point back to this activity.
     */
    protected void initFooterFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mImageToolsFragment = PreviewCaller.createImageToolsFragment();
        ((IImageToolsFragment)mImageToolsFragment).setOnItemClickListener(this);
        // Built with mFrom, which is already set when loader params were present, because
        // initParam runs earlier in initView.
        mBottomToolBarFragment = OnImagePagerFooterToolBarFragment.newInstance(false, mFrom);
        mBottomToolBarFragment.setImagePagerBottomBarListener(new OnImagePagerFooterToolBarFragment.IImagePagerBottomBarListener() {
            @Override
            public void onShowImageToolsClick() {
                showImageTools();
            }

            @Override
            public void onOriginalPicResult(boolean isSelected) {
                // do nothing
            }

            @Override
            public void onAiAppsEntryClick(String appName) {
                showAiAppsDialog(appName);
            }

            // After a successful delete, changeDelView drops the current item and rebuilds the
            // pager, and then message 1090 is posted.
            @Override
            public void onDeleteResult(boolean isSucceed) {
                if (isSucceed) {
                    changeDelView();
                    HandlerRegistry.postMessage(1090, 0, 0, null, null);
                } else {
                    ToastUtils2.showToast(getContext(), R.string.file_delete_failed);
                }
            }
        });

        mBottomToolBarFragment.setShowAiAppsTipsListener(new OnImagePagerFooterToolBarFragment.IShowAiAppsTipsListener() {
            @Override
            public void updateAiAppsTips(Button orignalSoreBtn, Button aiAppsBtn, boolean scrollOrientation) {
                // mIsShownAiAppsTip becomes true only when showAiAppsTip actually shows the tip,
                // so a tip blocked by its preference is checked again on later callbacks.
                if (mFrom != TRADE_IMAGE && !mIsShownAiAppsTip && mFrom != SAFE_BOX_IMAGE && mFrom != ImagePagerActivity.SWAN_IMAGE) {
                    showAiAppsTip(orignalSoreBtn, aiAppsBtn, scrollOrientation);
                }
            }
        });

        // Confirm returns the current file's path, id and second path as the result and closes the
        // page, but does nothing while no bean or file is current. Cancel closes the page without
        // setting a result.
        OnBtnClickListener onBtnClickListener = new OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                if (mCurrentBean != null && mCurrentBean.getFile() != null) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_IMAGE_PATH, mCurrentBean.getFile().getFilePath());
                    intent.putExtra(EXTRA_IMAGE_FID, mCurrentBean.getFile().getFileId());
                    intent.putExtra(EXTRA_DATA, mCurrentBean.getPath2());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
            @Override
            public void onCancelClick() {
                finish();
            }
        };
        mBottomSelectImageFragment = SecondPwdApiCaller.createSelectImageBottomBarFragment(onBtnClickListener);
        fragmentTransaction.replace(R.id.image_tools_area, mImageToolsFragment);
        fragmentTransaction.replace(R.id.frame_footer_operation_bar, mBottomToolBarFragment);
        fragmentTransaction.replace(R.id.frame_footer_select_image_bar, mBottomSelectImageFragment);

        // 提交事务，允许状态丢失
        fragmentTransaction.commitAllowingStateLoss();
        ((IImageToolsFragment)mImageToolsFragment).setDataLoadFinishListener(this);
    }

    /**
     * Reads the preview extras, then either starts the async loader or initialises a held loader
     * at once.
     */
    protected void initParam(Context context) {
        Intent intent = getIntent();
        mPreviewExtras = (ImagePreviewExtras) intent.getParcelableExtra("image_preview_extras");
        if (mPreviewExtras != null) {
            // The entry and exit rects start as the same rect from the extras; without extras,
            // both stay null and no animation target exists.
            mBackImageToRect = mInitImageFromRect = mPreviewExtras.viewRect;
            mImagePerson = mPreviewExtras.person;
            mImageTag = mPreviewExtras.tag;

            // reportAction 1 forces recent reporting on and 2 turns it off; any other value leaves
            // the default true.
            if (mPreviewExtras.reportAction == 1) {
                needReportRecent = true;
            } else if (mPreviewExtras.reportAction == 2) {
                needReportRecent = false;
            }

            // Removing is allowed for any person and for any tag except tagId 2000. Editing needs
            // a tag and the tagEditEnabled setting. init clears both permissions for files in a
            // directory shared to the user.
            if (mImagePerson == null) {
                if (mImageTag != null && !"2000".equals(mImageTag.tagId)) {
                    mCanRemoveTag = true;
                }
            } else {
                mCanRemoveTag = true;
            }

            if (mImageTag != null) {
                mCanModifyTag = StorageConfig.getInstance().tagEditEnabled;
            }
        } else {
            mBackImageToRect = mInitImageFromRect = null;
        }

        // With loader params, the loader is built asynchronously and init runs when it is done.
        // Without them, a loader already placed in PreviewHandlerHolder is initialised now and
        // init runs immediately.
        PreviewBeanLoaderParams params = intent.getParcelableExtra(EXTRA_LOADER_PARAMS);
        if (params != null) {
            initPreviewBeanLoader(params);
            // Logs the launch type once, when the loader params arrive.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("1004080010", String.valueOf(params.type));
            initScreenParam(params.type);
        } else {
            init(context, initPosition());
        }
    }

    /**
     * Takes whatever loader the holder has, reads its caching flag and lets it compute the start
     * index. It returns -1 when there is no loader, which makes init finish. It is called on the
     * loader task's worker thread as well as on the main thread.
     */
    protected int initPosition() {
        mImagePreviewBeanLoader = PreviewHandlerHolder.INSTANCE.getHandler();
        int currentPosition = -1;
        if (mImagePreviewBeanLoader != null) {
            cacheDisk = mImagePreviewBeanLoader.isCacheable();
            currentPosition = mImagePreviewBeanLoader.init(); //初始化位置
            KernelLog.d(TAG, "currentPosition = " + currentPosition);
        }
        return currentPosition;
    }

    /**
     * Requests activity popup data for position 31. On success, local media info is loaded first
     * and the banner text and clicks are applied afterwards through setGuideViewUi; on failure the
     * banner stays uninitialised, so showYouaGuide keeps it hidden.
     */
    private void initYouaGuide() {
        mAlbumGuideViewModel = new ViewModelProvider(this).get(AlbumGuideViewModel.class);
        mYouaGuideLayout = findViewById(R.id.youa_guide_layout);
        mYouaGuideTitle = findViewById(R.id.youa_guide_title);
        mYouaGuideSubTitle = findViewById(R.id.youa_guide_sub_title);
        mCloseView = findViewById(R.id.youa_guide_close);
        mAlbumGuideViewModel.requestActivities(this);
        IGetGuideInfoListener listener = new IGetGuideInfoListener() {
            @Override
            public void onSuccess(PopupResponse response) {
                mAlbumGuideViewModel.loadLocalMediaInfo(ImagePagerActivity.this, () -> applyGuideUi(response));
            }

            @Override
            public void onFailed() {

            }

            private void applyGuideUi(PopupResponse response) {
                setGuideViewUi(response);
            }
        };
        mAlbumGuideViewModel.fetchActiveGuideInfo(this, 31,
                this, listener);
    }

    /**
     * Stores the current millis under the close key for position 31.
     */
    private void recordAlbumGuideClosedTime() {
        AppConfig4.getPreferences().putLong("key_operational_activity_close_last_time_position_31",
                System.currentTimeMillis());
    }

    /**
     * Wires the top story text and cover to open the story detail, logging which of the two was
     * tapped, and prepares the auto-hide runnable. In the observer, loading hides the story and
     * the banner, shouldHide hides only the story, and any other state shows the story with its
     * text, avatar and display time.
     */
    private void initLayoutTopStoryView() {
        mLayoutTopStory = findViewById(R.id.layout_top_story);
        mTvTopStoryContent = (TextView) findViewById(R.id.tv_top_story_content);
        mCivTopStoryCover = (CircleImageView) findViewById(R.id.civ_top_story_cover);
        mTvTopStoryContent.setOnClickListener(v -> {
            onClickTopStory();
            UBCStatistics.onEventStatistics("5284",
                    "netdisk_album",
                    "clk",
                    "album_page",
                    "title",
                    "");

        });
        mCivTopStoryCover.setOnClickListener(v -> {
            onClickTopStory();
            UBCStatistics.onEventStatistics("5284",
                    "netdisk_album",
                    "clk",
                    "album_page",
                    "icon",
                    "");
        });
        // Auto-hide hides only the text, leaving the cover avatar visible, and then lets the guide
        // banner show again.
        mHideTopStoryViewRunnable = () -> {
            mTvTopStoryContent.setVisibility(View.GONE);
            showYouaGuide(true);
        };
        mRecommendStoryViewModel =
                new ViewModelProvider(this, new RecommendStoryViewModelFactory())
                .get(RecommendStoryGuideViewModel.class);
        mRecommendStoryViewModel.getUiState().observe(this, state -> {
            if (state.isLoading()) {
                hideTopStoryView();
                showYouaGuide(false);
            } else if (state.getShouldHide()) {
                hideTopStoryView();
                showYouaGuide(true);
            } else {
                showTopStoryView(
                        state.getRecentlyShown(),
                        state.getTextConfig().getText(),
                        state.getStory().getAvatar(),
                        state.getTextConfig().getDuration()
                );
                UBCStatistics.onEventStatistics("5284",
                        "netdisk_album",
                        "display",
                        "album_page",
                        "icon",
                        "");
            }
        });
    }

    /**
     * Opens the story detail screen for the story in the current UI state; taps do nothing until a
     * state with a story exists.
     */
    private void onClickTopStory() {
        RecommendStoryGuideUiState uiState = mRecommendStoryViewModel.getUiState().getValue();
        if (uiState == null) {
            return;
        }

        RecommendStory story = uiState.getStory();
        if (story == null) {
            return;
        }

        Intent intent = ImageModuleCaller.getStoryDetailActivityIntent(
                ImagePagerActivity.this,
                story.getStoryId(),
                story.getTitle(),
                story.getStrategy(),
                story.getCTime(),
                ConstantApiAccessor.getStoryDetailActivityFromImagePager()
        );
        startActivity(intent);
    }

    /**
     * A recently shown story keeps its text hidden and lets the guide banner show at once;
     * otherwise the text appears and its display event is logged. Each call posts another
     * auto-hide after duration milliseconds and stores the show time.
     */
    private void showTopStoryView(boolean isRecentlyShown, String text, String avatarUrl, long duration) {
        mLayoutTopStory.setVisibility(View.VISIBLE);
        mTvTopStoryContent.setVisibility(isRecentlyShown ? View.GONE : View.VISIBLE);
        mTvTopStoryContent.setText(text);
        ImageLoader.getInstance().displayImage(avatarUrl, R.drawable.default_contact_head_icon, false, mCivTopStoryCover, null);
        mHandler.postDelayed(mHideTopStoryViewRunnable, duration); // 显示 duration 毫秒后自动隐藏
        AppConfig4.getPreferences().putLong("key_preview_top_story_show_time", System.currentTimeMillis());

        if (isRecentlyShown) {
            showYouaGuide(true);
        } else {
            UBCStatistics.onEventStatistics("5284",
                    "netdisk_album",
                    "display",
                    "album_page",
                    "title",
                    "");
        }
    }

    private void hideTopStoryView() {
        mLayoutTopStory.setVisibility(View.GONE);
    }

    /**
     * Maps the launch type to a loader. The file, safe box, card package file and share directory
     * types share one file loader, and cloud images use its cloud variant. Every other type, and
     * null params, gets null; doInBackground then falls back to any loader already in the holder.
     */
    protected PreviewBeanLoader2 createPreviewBeanLoader(PreviewBeanLoaderParams params) {
        if (params != null) {
            if (params.type == P2PSHARE_IMAGE) {
                return SharePhotoPreviewBeanLoader.create(params);
            } else if (params.type == FILE_IMAGE || params.type == SAFE_BOX_IMAGE || params.type == CARD_PACKAGE_FILE_IMAGE
                    || params.type == ImagePagerActivity.SHARE_DIRECTORY) {
                return FileImagePreviewBeanLoader.create(params);
            } else if (params.type == TASK_IMAGE) {
                return new TaskImagePreviewBeanLoader(params);
            } else if (params.type == STORY_IMAGE) {
                return FileImagePreviewBeanLoader2.create(params);
            } else if (params.type == WECHAT_BACKUP_IMAGE) {
                return new CursorImageLoader(params);
            } else if (params.type == UPLOAD_IMAGE) { //上传队列查看
                return LocalAlbumPreviewBeanLoader.createForLocalAlbum(params);
            } else if (params.type == BACKUP_IMAGE) {
                return new BackupImagePreviewBeanLoader(params);
            } else if (params.type == CLOUD_IMAGE) {
                return FileImagePreviewBeanLoader.createForCloudImages(params);
            }
        }
        return null;
    }

    /**
     * Only the P2PSHARE_IMAGE, FILE_IMAGE, SHARE_DIRECTORY and UPLOAD_IMAGE types hide the pager
     * behind the loading view while the list is built.
     */
    private boolean showLoading(PreviewBeanLoaderParams params) {
        return params != null &&
                (params.type == P2PSHARE_IMAGE || params.type == FILE_IMAGE
                        || params.type == ImagePagerActivity.SHARE_DIRECTORY || params.type == UPLOAD_IMAGE);
    }

    /**
     * Records the launch type and its bar choices on the main thread, then builds and initialises
     * the loader in a background task and calls init with the resulting start index.
     */
    private void initPreviewBeanLoader(final PreviewBeanLoaderParams params) {
        if (showLoading(params)) {
            mLoadingView.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
        }
        mFrom = params.type;
        // Cover selection counts as a select-image launch: it shows the select bar,
        // initScreenParam turns off full screen and the drawer for it, and its title text changes.
        mSelectCover = mFrom == PROPERTY_ALBUM_SELECT_COVER;
        // 控制底部分享保存相关的操作栏显示
        mShowToolsBottomBar = (mFrom == CLOUD_IMAGE || mFrom == ALBUM_CLOUD_IMAGE || mFrom == ALBUM_LOCAL_IMAGE
                || mFrom == ALBUM_LOCAL_BUCKET || mFrom == FILE_IMAGE || mFrom == LATEST_IMAGE
                || mFrom == CLOUD_ALBUM
                || mFrom == SAFE_BOX_IMAGE || mFrom == SHARE_DIRECTORY
                || mFrom == SHARE_LATEST_IMAGE || mFrom == SHARE_CLOUD_IMAGE
                || mFrom == STORY_IMAGE || mFrom == MEDIA_LIBRARY);
        // The select bar shows for both card package list types and for cover selection; in
        // changeFloatView, mShowToolsBottomBar takes precedence over it.
        mShowSelectImageBottomBar = mFrom == CARD_PACKAGE_FILE_IMAGE || mFrom == CARD_PACKAGE_LATEST_IMAGE || mSelectCover;
        mFromPage = params.fromPage;
        mLoaderTask = new CompatAsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                PreviewBeanLoader2 loader = createPreviewBeanLoader(params);
                if (loader != null) {
                    // Placing the loader in the holder is how initPosition, called below, picks it
                    // up.
                    PreviewHandlerHolder.INSTANCE.setHandler(loader);
                }
                // If the activity was destroyed in the meantime, the new loader is destroyed and
                // -1 is returned.
                if (isCancelled()) {
                    releaseLoader(loader);
                    return -1;
                }
                int cp = initPosition();
                if (mImagePreviewBeanLoader != null) {
                    // loadInBackground runs on this worker thread with the same params, after the
                    // start index is known.
                    mImagePreviewBeanLoader.loadInBackground(params);
                }
                return cp;
            }

            protected void releaseLoader(PreviewBeanLoader2 loader) {
                if (loader != null) {
                    loader.destroy();
                }
            }

            @Override
            protected void onPostExecute(Integer cp) {
                super.onPostExecute(cp);
                // Runs on the main thread; a result of -1 makes init finish the activity.
                init(ImagePagerActivity.this, cp);
            }
        };

        mLoaderTask.execute();
    }

    /**
     * Builds the adapter, attaches it to the pager at the start index and sets the first bean. It
     * finishes the activity when the index is negative or no bean exists at it.
     * mImagePreviewBeanLoader must be set, because initAdapter and the story request read its
     * list.
     */
    protected void init(Context context, int currentPosition) {

        if (currentPosition < 0) {
            finish();
            return;
        }

        mLastPosition = currentPosition;
        mCurrentPosition = currentPosition;

        mAdapter = initAdapter();
        mAdapter.setPreviewExtras(getFromPage(), mPreviewExtras);
        mAdapter.requestStoryList();
        // Story loading receives the loader's whole list and the start index.
        mRecommendStoryViewModel.loadPreviewStories(mImagePreviewBeanLoader.getList(), currentPosition);
        mAdapter.setFirstPosition(currentPosition);
        if (mPager != null) {
            mPager.setAdapter(mAdapter);
            mPager.setCurrentItem(currentPosition);
        }

        // A fresh pager does not raise onPageSelected for index 0, so the first-page reports are
        // sent here; any other start index gets them when setCurrentItem selects that page.
        if (currentPosition == 0) {
            reportRecentPreview(currentPosition);
            statisticsImagePreview(currentPosition);
            statisticsLongImage(currentPosition);
        }
        // The bean is read only when the index is inside the adapter's list. An out-of-range index
        // leaves mCurrentBean as it was, and if that is null, the activity finishes.
        if (mAdapter != null && CollectionUtils.isNotEmpty(mAdapter.getItemList())
                && currentPosition < mAdapter.getItemList().size()) {
            mCurrentBean = mAdapter.getItemList().get(currentPosition);
        }
        updateCurrentFile();
        if (mCurrentBean == null) {
            finish();
            return;
        }

        // Tag removal and editing are turned off for a file inside a directory shared to the user,
        // whatever the extras allowed.
        if (mCurrentBean.getFile() != null && mCurrentBean.getFile().isSharedToMeDirectory()) {
            mCanModifyTag = false;
            mCanRemoveTag = false;
        }

        if (mSelectCover) {
            mTileView.setText(R.string.ensure_to_select_image_as_cover);
        }
        if (mPager != null) {
            mPager.setVisibility(View.VISIBLE);
        }
        if (mCanRemoveTag || mCanModifyTag) {
            mTitleRightBtn.setVisibility(View.VISIBLE);
        }
        // This call toggles the layout: if the title is showing and full screen is supported, the
        // bars are hidden; otherwise the bars that match the launch type are shown.
        changeFloatView();
    }

    /**
     * Each call builds a new adapter over the loader's current list with the launch settings;
     * changeDelView uses it to rebuild the pager after a delete.
     */
    protected ImagePagerAdapter initAdapter() {
        return new ImagePagerAdapter(this, mImagePreviewBeanLoader.getList(), cacheDisk, mInitImageFromRect, isSupportDrawer, mFrom, mFromPage);
    }

    /**
     * Refreshes mCurrentBean from the pager's adapter for the given index and, during cover
     * selection, resets the title text. An out-of-range index keeps the previous bean.
     */
    private void initPageTitle(final int currentPosition) {
        ImagePagerAdapter adapter = (ImagePagerAdapter) mPager.getAdapter();
        if (adapter.getItemList() != null && adapter.getItemList().size() > currentPosition) {
            mCurrentBean = adapter.getItemList().get(currentPosition);
        }
        if (mTileView != null && mCurrentBean != null) {
            if (mSelectCover) {
                mTileView.setText(R.string.ensure_to_select_image_as_cover);
            }
        }
    }

    /**
     * Passes the current bean to the bottom bar with a flag that depends on the launch type, and
     * hides the tools welcome text for type 2 and type 3 beans. Nothing happens before both the
     * bottom bar and a current bean exist.
     */
    protected void updateCurrentFile() {
        KernelLog.d(TAG, "updateCurrentFile");
        if (mBottomToolBarFragment != null && mCurrentBean != null) {
            // In task previews, the bottom bar is on only for type 3 beans whose local path2 file
            // exists; an empty or remote path2 counts as no file. The flag passed to
            // setCurrentBean follows the same test.
            if (mFrom == TASK_IMAGE) {
                String path2 = mCurrentBean.getPath2();
                File file = null;
                if (!TextUtils.isEmpty(path2) && !NetworkConfig.isRemoteUrl(path2)) {
                    file = new File(Uri.parse(path2).getPath());
                }
                if (mCurrentBean.matchesType(3) && file != null && file.exists()) {
                    // 带live图标的图片不需要隐藏底部栏
                    mShowToolsBottomBar = true;
                    mBottomToolBarFragment.setCurrentBean(mCurrentBean, true, mFrom);
                } else {
                    mShowToolsBottomBar = false;
                    mBottomToolBarFragment.setCurrentBean(mCurrentBean, false, mFrom);
                }
                hideGuideView();
            } else if (mFrom == UPLOAD_IMAGE || mFrom == SHARE_IMAGE) {
                // Upload-queue and share previews never pass the bean to the bottom bar; they only
                // dismiss the guide.
                hideGuideView();
            } else {
                mBottomToolBarFragment.setCurrentBean(mCurrentBean, false, mFrom);
            }

            if (mImageToolsWelcome != null && mImageToolsWelcome.isShown() &&
                    (mCurrentBean.matchesType(2) || mCurrentBean.matchesType(3))) {
                mImageToolsWelcome.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers this activity for page changes and wires the back arrow. Tapping the loading view
     * toggles the title, the guide banner and the in-page story views without going through
     * changeFloatView.
     */
    private void initListener() {
        mPager.addOnPageChangeListener(this);

        findViewById(R.id.image_title_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBack(v);
            }
        });


        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleLayout.isShown()) {
                    mTitleLayout.setVisibility(View.GONE);
                    showYouaGuide(false);
                    handleStoryView(false);
                } else {
                    mTitleLayout.setVisibility(View.VISIBLE);
                    showYouaGuide(true);
                    handleStoryView(true);
                }
                updateTopStory();
            }
        });

    }

    /**
     * Toggles between immersive and normal display. Immersive mode is entered only when full
     * screen is supported and the title is visible, and it hides every bar, the banner and the
     * story views. Otherwise, unless the current page's drawer is open, the normal view shows the
     * title and either the tools bar or the select bar. Each completed toggle sends
     * ACTION_SCREEN_STATE_CHANGE as a local broadcast.
     */
    protected void changeFloatView() {
        if (isSupportFullScreen && mTitleLayout.isShown()) {
            mImageTools.setVisibility(View.GONE);
            mImageToolsWelcome.setVisibility(View.GONE);
            mImageToolsPrintGuide.setVisibility(View.GONE);
            mToolsBottomBarLayout.setVisibility(View.GONE);
            mSelectImageBottomBarLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.GONE);
            updateTopStory();
            // 隐藏有啊笔记引导
            showYouaGuide(false);
            handleStoryView(false);
            mIsImmersionState = true;
        } else {
            // An open detail drawer keeps the current layout, and no broadcast is sent.
            if (isDetailDrawerOpened()) {
                return;
            }
            // When the tools bar is shown, the select bar and the notify layout are left as they
            // are.
            if (mShowToolsBottomBar) {
                mToolsBottomBarLayout.setVisibility(View.VISIBLE);
            } else {
                if (mShowSelectImageBottomBar) {
                    mSelectImageBottomBarLayout.setVisibility(View.VISIBLE);
                    if (!mSelectCover) {
                        if (!EnterpriseSpaceUtils.isEnterpriseSpace() && !LibHelper.isYouthApp(this)) {
                            mNotifyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mSelectImageBottomBarLayout.setVisibility(View.GONE);
                    mNotifyLayout.setVisibility(View.GONE);
                }
                mToolsBottomBarLayout.setVisibility(View.GONE);
                mImageTools.setVisibility(View.GONE);
                mImageToolsWelcome.setVisibility(View.GONE);
                mImageToolsPrintGuide.setVisibility(View.GONE);
            }
            mTitleLayout.setVisibility(View.VISIBLE);
            showYouaGuide(true);
            updateTopStory();
            handleStoryView(true);
            mIsImmersionState = false;
        }
        Intent intent = new Intent(ACTION_SCREEN_STATE_CHANGE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Checks only the drawer on the current page, found by the view whose tag equals the current
     * index.
     */
    private boolean isDetailDrawerOpened() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            BottomDrawerLayout drawerLayout = (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
            if (drawerLayout != null) {
                return drawerLayout.isOpened();
            }
        }
        return false;
    }

    /**
     * The guards make these a one-way pair: this method never leaves immersive mode, and
     * enterNormalScreenMode never enters it.
     */
    public void enterFullScreenMode() {
        if (!mTitleLayout.isShown()) {
            return;
        }
        changeFloatView();
    }

    public void enterNormalScreenMode() {
        if (mTitleLayout.isShown()) {
            return;
        }
        changeFloatView();
    }

    public void setBackgroundAlpha(final float alpha) {
        if (blackBackground != null) {
            blackBackground.setAlpha(alpha);
        }
    }

    /**
     * Logs the return click, pauses a playing video and finishes. Unlike back, it does not close
     * the drawer or reset zoom first.
     */
    private void titleBack(View view) {
        UBCStatistics.onEventStatistics("4060",
                "upload",
                "clk",
                "photo_view",
                "clk_return",
                "");
        IPreviewView currentView = getCurrentPreview();
        if (currentView != null) {
            if (currentView.isPlaying()) {
                currentView.pauseVideo();
            }
        }
        finish();
    }


    /**
     * Removes the current item from the loader, rebuilds the pager and chooses the page to show
     * next; the activity finishes when nothing is left.
     */
    protected void changeDelView() {
        if (mPager == null) {
            return;
        }

        int currentIndex = mPager.getCurrentItem();
        // totalPager holds the count before the removal.
        int totalPager = 0;
        List<PreviewBean> list = mImagePreviewBeanLoader.getList();

        if (list != null) {
            totalPager = list.size();
        }
        mImagePreviewBeanLoader.removeItem(currentIndex);
        mPager.setAdapter(initAdapter());
        KernelLog.i(TAG, "totalPager::" + totalPager + ":currentIndex::" + currentIndex);
        if (totalPager > 0) {
            if (currentIndex != 0) {
                // Example with 5 items: deleting index 2 after a forward swipe stays on 2, which
                // now holds the following item, while after a backward swipe it moves to 1.
                // Deleting index 4, the last, moves to 3.
                if (currentIndex < totalPager - 1) {
                    if (mLastPosition <= mCurrentPosition) {
                        mPager.setCurrentItem(currentIndex);
                    } else {
                        mPager.setCurrentItem(currentIndex - 1);
                    }
                } else {
                    mPager.setCurrentItem(currentIndex - 1);
                    // With two items, deleting the second moves to index 0, where the new adapter
                    // already is. No page-selected callback refreshes the title and bottom bar, so
                    // they are updated here.
                    if (totalPager == 2) {
                        initPageTitle(currentIndex - 1);
                        updateCurrentFile();
                    }
                }
            } else {
                // Deleting index 0 keeps index 0, which now holds the next item, and refreshes the
                // title and bar directly for the same reason; a single remaining item closes the
                // page.
                if (totalPager > 1) {
                    mPager.setCurrentItem(currentIndex);
                    initPageTitle(currentIndex);
                    updateCurrentFile();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
        mPager.getAdapter().notifyDataSetChanged();
    }


    /**
     * Any scroll hides the tool list.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mImageTools.setVisibility(View.GONE);
    }

    /**
     * Runs the per-page work in order: shift positions, log and report the page, refresh the bean
     * and bottom bar, ask the loader to load around the page, reset neighbours, notify rect
     * listeners, then recognition, guides and story views.
     */
    @Override
    public void onPageSelected(int newPosition) {
        mLastPosition = mCurrentPosition;
        mCurrentPosition = newPosition;
        NetdiskStatisticsLog.logEvent("DTImagePreview");
        NetdiskStatisticsLog.logEvent("open_image_file");

        // A pending long-image retry for the previous page is dropped.
        mWaitImageLoad = false;
        statisticsImagePreview(newPosition);

        statisticsLongImage(newPosition);

        reportRecentPreview(newPosition);

        initPageTitle(newPosition);
        updateCurrentFile();
        int pagerPosition = newPosition;
        if (mImagePreviewBeanLoader != null) {
            // This activity is passed to the loader as the listener for the page load.
            // pagerPosition becomes the loader's real position, used for logging and for message
            // 5013.
            mImagePreviewBeanLoader.loadPage(newPosition, this);
            pagerPosition = mImagePreviewBeanLoader.getPositionAt(newPosition);
        }

        resetNeighbor();

        KernelLog.d(TAG, "onPageSelected position:" + newPosition + " currentItem:" + mPager.getCurrentItem()
                + "  realPosition:" + pagerPosition);
        if (mInitImageFromRect != null) {
            HandlerRegistry.sendObjectToHandlers(5013, pagerPosition, -1, null);
        }

        // mIsConfigChanged flips on each rotation, so an odd number of rotations since the last
        // page change repositions the duration overlay here; the flag is then cleared.
        if (mCurrentBean != null && mCurrentBean.matchesType(2) && mIsConfigChanged) {
            resetVideoDurationPosition();
        }

        mIsConfigChanged = false;
        discernImage(newPosition);
        showYiKeGuide();
        showYouaGuide(mTitleLayout.isShown());
        updateTopStory();
        handleStoryView(mTitleLayout.isShown());
    }

    /**
     * Shows the preview guide dialog at most once per instance, after the configured number of
     * page views, and only when the configured number of days has passed since the time stored in
     * preferences.
     */
    private void showYiKeGuide() {
        if (EnterpriseSpaceUtils.isEnterpriseSpace() || LibHelper.isYouthApp(this)) {
            return;
        }

        // Counted before the config checks, so pages viewed while the guide is switched off still
        // count.
        previewImageCount++;
        if (mConfigYouaGuide == null) {
            mConfigYouaGuide = new ServerConfigGuide(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.YOUA_GUIDE));
        }
        if (!mConfigYouaGuide.showImagePreviewGuide) {
            return;
        }

        if (isShownYiKeGuide) {
            return;
        }

        if (previewImageCount < mConfigYouaGuide.previewCountForGuide) {
            return;
        }

        long lastTime = AppConfig4.getPreferences().getLong(KEY_LAST_TIME_SHOW_IMAGE_PREVIEW_GUIDE, 0);
        // The interval is in days: 3 gives 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, and the 24L
        // literal keeps the product in long arithmetic.
        if (System.currentTimeMillis() - lastTime <= mConfigYouaGuide.previewGuideDisplayInterval * 24L * 60 * 60 * 1000) {
            return;
        }

        if (guideDialog == null) {
            guideDialog = new ImagePreviewYikeGuideDialog(this);
        }
        if (!guideDialog.isShowing()) {
            guideDialog.show();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_guide_show");
        }
        // The guide is marked shown and the time is stored even when the dialog was already
        // showing.
        isShownYiKeGuide = true;
        AppConfig4.getPreferences().putLong(KEY_LAST_TIME_SHOW_IMAGE_PREVIEW_GUIDE, System.currentTimeMillis());
        AppConfig4.getPreferences().commit();
    }

    /**
     * Never shows the banner in the enterprise space or the youth app. It is visible only when the
     * caller asks, setGuideViewUi has applied content, a bean is current and that bean is not type
     * 3; every visible call logs the display events again.
     */
    private void showYouaGuide(boolean shouldShow) {
        if (!EnterpriseSpaceUtils.isEnterpriseSpace() && !LibHelper.isYouthApp(this)) {
            boolean isShowYouaGuide = shouldShow && hasYouaGuideInit && mCurrentBean != null && !mCurrentBean.matchesType(3);
            mYouaGuideLayout.setVisibility(isShowYouaGuide ? View.VISIBLE : View.GONE);

            if (isShowYouaGuide) {
                UBCStatistics.onEventStatistics("1582", "photo", "display", "", "", "");
                UBCStatistics.onEventStatistics("5201",
                        "",
                        "display",
                        "",
                        "",
                        "photo_pre", mAlbumGuideViewModel.statisticsExtra);
            }
        }
    }

    /**
     * 图片识别
     */
    private void discernImage(final int position) {
        // The config is parsed on each page selection. A disabled switch or a reached count stops
        // before any thread starts.
        final FreePrivilegeSettings2 configSetting = new FreePrivilegeSettings2(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DISCERN_IMAGE_CONFIG));
        if (!configSetting.isEnable()) {
            KernelLog.d(TAG, "图片识别总开关关闭");
            return;
        }

        // Only successful recognitions count, because checkCount grows only after a non-null
        // response.
        if (checkCount >= configSetting.getCheckCount()) {
            KernelLog.d(TAG, "图片识别张数超过 " + configSetting.getCheckCount() + "张");
            return;
        }

        new BackgroundTask("discernImageThread") {
            @Override
            protected void performExecute() throws Exception {
                // The bean is looked up on the worker thread by the position captured at
                // selection, so a later page change does not change which image is checked.
                PreviewBean currentBean = getCurrentBean(position);
                TimelineDay info = currentBean == null ? null : currentBean.getImageInfo();
                if (info == null) {
                    return;
                }

                if (TextUtils.isEmpty(info.fsId)) {
                    KernelLog.d("DiscernImage", "识别失败，被检查文件缺少FSID");
                    return;
                }

                if (TextUtils.isEmpty(info.md5)) {
                    KernelLog.d("DiscernImage", "识别失败，被检查文件缺少MD5");
                    return;
                }

                KernelLog.d("DiscernImage", "info.mfileMd5：" + info.md5 + ",info.fsId：" + info.fsId);
                // The helper is initialised on first use; if init fails, this page is skipped and
                // the next selection tries again.
                if (!DiscernImageHelper.Companion.getInstance().isInitialized() && !DiscernImageHelper.Companion.getInstance().init()) {
                    return;
                }

                // Width and height are clamped to 1600 and appended to the MD5 to form the cache
                // key; on a 1080 × 2400 screen the key is the MD5 followed by 10801600.
                int sizeW = getMatchingImageSize(getResources().getDisplayMetrics().widthPixels);
                int sizeH = getMatchingImageSize(getResources().getDisplayMetrics().heightPixels);
                File cacheFile = ImageLoader.getInstance().getCacheFile(info.md5 + sizeW + sizeH);
                if (cacheFile == null || TextUtils.isEmpty(cacheFile.getPath()) || !cacheFile.exists()) {
                    KernelLog.d("DiscernImage", "识别失败，被检查文件不存在");
                    return;
                }

                KernelLog.d("DiscernImage", "被识别的图片地址：" + cacheFile.getPath());
                Response response = DiscernImageHelper.Companion.getInstance().recognizeImage(cacheFile.getPath());
                if (response != null) {
                    DiscernImageHelper.Companion.getInstance().uploadRecognitionResult(response, info.fsId, info.md5);
                    checkCount++;
                }
            }
        }.start();
    }

    /**
     * Reports the bean at the given position unless the extras turned recent reporting off; the
     * bean is null when the position is past the adapter list.
     */
    protected void reportRecentPreview(final int position) {
        KernelLog.d("recent_report", "needReportRecent ： " + needReportRecent);
        if (!needReportRecent) {
            return;
        }
        PreviewBean bean = getCurrentBean(position);
        CommonApiFacade.reportImagePreview(bean);
    }

    /**
     * Logs counters by launch type, network plan and bean kind, then the file detail, the image
     * view and event 4989 with the page's source category. The detail reports still run, with a
     * null bean, when the position is out of range.
     */
    private void statisticsImagePreview(final int position) {
        if (mFrom == FILE_IMAGE) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_file_image_preview");
        } else if (mFrom == CLOUD_IMAGE || mFrom == LATEST_IMAGE || mFrom == ALBUM_CLOUD_IMAGE || mFrom == MEDIA_LIBRARY) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_image_image_preview");

            if (mFrom == CLOUD_IMAGE || mFrom == ALBUM_CLOUD_IMAGE) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_and_property_album_preview_count_80");
            }
        }

        if (SingkilStatusHelper.isFreeISP()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_free_isp");
        }

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_total_count_80");
        PreviewBean bean = getCurrentBean(position);
        if (bean != null) {
            if (FileType.isGif(bean.getFileName())) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("gif_image_preview_count");
            }

            if (bean.isDownloaded()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_download_image_count");
            }

            if (bean.matchesType(3)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_live_photo_count");

                if (mFrom == TASK_IMAGE) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_live_photo_from_task_count");
                }
            }
        }
        ImagePreviewStatistics.reportFileDetail(bean, getFromPage());
        ImagePreviewStatistics.reportImageView(bean, this);
        UBCStatistics.onEventStatistics("4989", "netdisk_album", "", "", "",
                PageSourceHelper.toSourceCategory(getFromPage()));
    }

    /**
     * The page view is found by a tag equal to the current index, and its preview object is stored
     * under TAG_IMAGE_PREVIEW_VIEW. Returns null when the page is not laid out.
     */
    IPreviewView getCurrentPreview() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            Object tag = view.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (tag != null && tag  instanceof IPreviewView) {
                return (IPreviewView) tag;
            }
        }
        return null;
    }

    /**
     * File of the bean at mCurrentPosition, or null before init or when the bean has no file.
     */
    public CloudFile getCurrentCloudFile() {
        PreviewBean p = getCurrentBean(mCurrentPosition);
        return p == null ? null : p.getFile();
    }
    /**
     * Bounds-checked read of the adapter list: null before init or for an index at or past its
     * end. Callers pass non-negative positions.
     */
    private PreviewBean getCurrentBean(final int position) {
        if (mAdapter != null && mAdapter.getItemList() != null
                && mAdapter.getItemList().size() > position) {
            return mAdapter.getItemList().get(position);
        }
        return null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Uses the width and height from the bean's image info when both are positive. Otherwise it
     * measures the drawable on the current page, logging an unsure count when that drawable is not
     * long; with no drawable, it sets mWaitImageLoad so the check repeats after the image loads.
     */
    private void statisticsLongImage(final int position) {
        PreviewBean bean = getCurrentBean(position);
        TimelineDay info = bean == null ? null : bean.getImageInfo();
        if (info != null && info.mWidth > 0 && info.mHeight > 0) {
            if (isLongImage(info.mWidth, info.mHeight)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_long_image_count");
            }
        } else {
            // This path measures the page at the pager's current item, not the position argument.
            View view = mPager.findViewWithTag(mPager.getCurrentItem());
            if (view != null) {
                GalleryPhotoView photoView = (GalleryPhotoView) view.findViewById(R.id.image);
                Drawable image = photoView == null ? null : photoView.getDrawable();
                if (image != null) {
                    if (isLongImage(image.getIntrinsicWidth(), image.getIntrinsicHeight())) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_long_image_count");
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_unsure_long_image_count");
                    }
                } else {
                    mWaitImageLoad = true;
                }
            }
        }
    }

    /**
     * The ratio uses integer division: 1000 × 3500 gives 3, so the image counts as long when the
     * minimum ratio is at most 3 and the width reaches the minimum width.
     */
    private boolean isLongImage(int width, int height) {
        return width >= mLongImageMinWidth && height / width >= mLongImageMinAspectRatio;
    }

    /**
     * Acts only as a toggle hook: it flips the float views and returns false, so no options menu
     * is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        changeFloatView();
        return false;
    }

    /**
     * Imports the current cloud file through the album operation view model with argument 2. A
     * file id of 0 shows the editor toast instead.
     */
    public void importImageToYiKe() {
        PreviewBean bean = getCurrentBean(mCurrentPosition);
        if (bean == null || bean.getFile() == null) {
            return;
        }
        if (bean.getFile().getFileId() == 0L) {
            ToastUtils2.showToast(R.string.preview_editor);
            return;
        }
        ArrayList<CloudFile> list = new ArrayList<>();
        list.add(bean.getFile());
        if (mAlbumOperationViewModel == null) {
            Context context = this;
            mAlbumOperationViewModel = new ViewModelProvider(this, new RepositoryViewModelFactory(
                    new CloudImageRepository(new NetdiskAlbumOperation(context))
            )).get(AlbumOperationViewModel.class);
        }
        mAlbumOperationViewModel.importFilesToYike(this, this, list, 2);
    }

    /**
     * Opens the cloud album list for the current bean's file; a file id of 0 shows a toast instead
     * of the dialog.
     */
    public void showAddToAlbumDialog() {
        PreviewBean bean = getCurrentBean(mCurrentPosition);
        if (bean == null) {
            return;
        }
        if (bean.getFile() != null && bean.getFile().getFileId() == 0L) {
            ToastUtils2.showToast(R.string.preview_editor);
            return;
        }
        ArrayList<CloudFile> list = new ArrayList<>();
        list.add(bean.getFile());
        UiRouterCaller.showCloudAlbumListDialog(this, list, "from");
    }

    /**
     * Opens the AI apps selector for the current file and hides the tools welcome and print guide.
     * These hints are hidden even when no bean is current, but not when the file id is 0.
     */
    public void showAiAppsDialog(String appName) {
        PreviewBean bean = getCurrentBean(mCurrentPosition);
        if (bean != null) {
            if (bean.getFile() != null && bean.getFile().getFileId() == 0L) {
                ToastUtils2.showToast(R.string.preview_editor);
                return;
            }
            UiRouterCaller.startAiAppsSelectDialog(this, bean.getFile(),appName);
        }
        mImageToolsWelcome.setVisibility(View.GONE);
        mImageToolsPrintGuide.setVisibility(View.GONE);
    }

    /**
     * The preference key is the tip text itself, so each new tip text is shown once. Showing it
     * highlights the first button passed in through the guide view.
     */
    private void showAiAppsTip(Button orignalSoreBtn, Button aiAppsBtn, boolean scrollOrientation) {
        if (EnterpriseSpaceUtils.isEnterpriseSpace() || LibHelper.isYouthApp(this)) {
            return;
        }

        boolean show = AppConfig4.getPreferences().getBoolean(mConfigAIApps.tipText, true);
        if (!show) {
            return;
        }
        mIsShownAiAppsTip = true;
        mImageToolsWelcome.setVisibility(View.VISIBLE);
        mImageToolsWelcome.setText(mConfigAIApps.tipText);
        initGuideView();
        mGuideView.hightLightView(orignalSoreBtn);

        AppConfig4.getPreferences().putBoolean(mConfigAIApps.tipText, false);
        AppConfig4.getPreferences().asyncCommit();
    }

    /**
     * With no tools installed, the tool list screen opens; otherwise the tool panel toggles, and
     * opening it hides the welcome text.
     */
    public void showImageTools() {
        NetdiskStatisticsLog.logEvent("click_image_tools");
        KernelLog.e(TAG, "showImageTools need count");
        if (mImageToolsFragment == null) {
            return;
        }

        if (((IImageToolsFragment)mImageToolsFragment).getToolsCount() == 0) {
            PreviewCaller.startStrengthenAppListActivity(this, 1);
        } else {
            if (mImageTools.getVisibility() != View.GONE) {
                mImageTools.setVisibility(View.GONE);
            } else {
                mImageTools.setVisibility(View.VISIBLE);
                mImageToolsWelcome.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The entry whose appId is Integer.MAX_VALUE opens the tool list. Any other entry opens the
     * current image in that app, at once if it is downloaded, or after the download through the
     * refresh handler.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        AppInfo appInfo = (AppInfo) view.getTag();
        if (appInfo.appId == Integer.MAX_VALUE) {
            PreviewCaller.startStrengthenAppListActivity(this, 1);
        } else {
            mNowEditTools = appInfo.packageName;
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("iamge_tools_app", mNowEditTools);
            if (mCurrentBean != null) {
                if (mCurrentBean.isDownloaded()) {
                    AppUtils.openWithApp(this, "image/*", mNowEditTools, mCurrentBean.getPath2());
                    mNowEditTools = mNowEditUrl = null;
                } else {
                    // The remote path is remembered so the download-update message can match it
                    // and launch the app; downloadPic is given null.
                    mNowEditUrl = mCurrentBean.getFile().getFilePath();
                    mBottomToolBarFragment.downloadPic(null);
                }
            }
        }

    }

    /**
     * Runs when the tool list finishes loading, but acts only while the FIRST_OPEN_IMAGE_VIEW flag
     * is still true and either AI apps are disabled or the first-open tip is enabled. It then
     * clears the flag and forces the title and the launch type's bars visible.
     */
    @Override
    public void onLoadFinish() {
        boolean isShow = AppConfig4.getPreferences().getBoolean(FIRST_OPEN_IMAGE_VIEW, true);
        if (!isShow) {
            return;
        }
        boolean needToShow = CommonApiFacade.isAiAppsDisabled() || mConfigAIApps.showFirstOpenTip;
        if (!needToShow) {
            return;
        }
        AppConfig4.getPreferences().putBoolean(FIRST_OPEN_IMAGE_VIEW, false);
        AppConfig4.getPreferences().commit();
        mTitleLayout.setVisibility(View.VISIBLE);
        updateTopStory();
        handleStoryView(true);
        if (mShowToolsBottomBar) {
            mToolsBottomBarLayout.setVisibility(View.VISIBLE);
            if (!EnterpriseSpaceUtils.isEnterpriseSpace() && !LibHelper.isYouthApp(this)) {
                mImageToolsWelcome.setVisibility(View.VISIBLE);
            }
            mSelectImageBottomBarLayout.setVisibility(View.GONE);
        } else {
            if (mShowSelectImageBottomBar) {
                mSelectImageBottomBarLayout.setVisibility(View.VISIBLE);
                if (!mSelectCover) {
                    if (!EnterpriseSpaceUtils.isEnterpriseSpace() && !LibHelper.isYouthApp(this)) {
                        mNotifyLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mSelectImageBottomBarLayout.setVisibility(View.GONE);
                mNotifyLayout.setVisibility(View.GONE);
            }
            mToolsBottomBarLayout.setVisibility(View.GONE);
            mImageTools.setVisibility(View.GONE);
            mImageToolsWelcome.setVisibility(View.GONE);
        }

        KernelLog.e(TAG, "need count");
        // With tools installed, the welcome is hidden and given the installed text; with none, it
        // keeps its visibility and gets the not-installed text.
        if (((IImageToolsFragment)mImageToolsFragment).getToolsCount() != 0) {
            mImageToolsWelcome.setVisibility(View.GONE);
            mImageToolsWelcome.setText(R.string.strengthen_image_tools_install_info);
        } else {
            mImageToolsWelcome.setText(R.string.strengthen_image_tools_notinstall_info);
        }
    }

    /**
     * The loader may call this off the main thread, so the adapter update is posted to the UI
     * thread, and the list is copied before it reaches the adapter.
     */
    @Override
    public void onLoadSuccess(final int position, final int offset, final List<PreviewBean> list) {
        mCurrentOffset = offset;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImagePagerAdapter adapter = (ImagePagerAdapter) mPager.getAdapter();
                adapter.setItemList(new ArrayList<>(list));
                adapter.notifyDataSetChanged();

                KernelLog.d(TAG, "onPageSelected offset " + offset + " " + position);
                // A positive offset shifts the current page: position 3 with offset 20 moves to 23
                // without animation, and the story request uses the same offset.
                if (offset > 0) {
                    mPager.setCurrentItem(position + offset, false);
                }
                mAdapter.requestStoryAt(offset);
                mRecommendStoryViewModel.loadBottomStories(mImagePreviewBeanLoader.getList(), offset > 0);
            }
        });
    }

    /**
     * Only the current page's load matters: it reveals the pager, hides the loading view, restores
     * the title unless the drawer is open, may start the detail guide and repeats a deferred
     * long-image check.
     */
    @Override
    public void onImageLoadComplete(final int position, final boolean isDrawerOpened) {
        if (position == mPager.getCurrentItem()) {
            mPager.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            if (!isDrawerOpened) {
                mTitleLayout.setVisibility(View.VISIBLE);
                updateTopStory();
                handleStoryView(true);
            }
            startImageDetailGuide();

            if (mWaitImageLoad) {
                mWaitImageLoad = false;
                statisticsLongImage(position);
            }

        }
    }

    /**
     * Handles photo taps by toggling the float views, the right title button with the download
     * dialog for circular widget images or the tag menu otherwise, and the album shortcut.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image) {
            changeFloatView();
        } else if (view.getId() == R.id.right_button) {
            if (mFrom == ImagePagerActivity.CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE) {
                showDownloadDialog();
            } else {
                showMenuDialog();
            }
        } else if (view.getId() == R.id.go_cloud_image) {
            CommonApiFacade.startAlbumTimelineActivity(ConstantApiAccessor.getAlbumTimelineActivityAlbumTimelineIndex(), getActivity());
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("go_album_from_image_pager_click");
            UBCStatistics.onEventStatistics("2864", "net_basics", "clk", null, "go_album", "pic");
        }
    }

    /**
     * Every item in the card options list starts the same download of the current file, after
     * checks for an active download and an existing local copy.
     */
    private void showDownloadDialog() {
        String[] options = getResources().getStringArray(R.array.card_image_preview_options);
        mMenuDialog = (new DialogBuilder()).buildListDialog(this, -1, -1, -1, -1, options, 0, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {

                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("card_preview_image_download");
                mMenuDialog.dismiss();

                if (mCurrentBean == null) {
                    return;
                }

                if (ImageDownloadChecker.isDownloading(mCurrentBean)) {
                    ToastUtils2.showToast(getActivity(), R.string.already_in_download_list);
                    return;
                }

                if (mCurrentBean.isDownloaded()) {
                    ToastUtils2.showToast(getActivity(), R.string.already_has_downloaded);
                    return;
                }

                List<CloudFile> selectedFileList = new ArrayList<>(1);
                selectedFileList.add(mCurrentBean.getFile());
                // The network verifier is reset before the download task is queued.
                NetWorkVerifier.reset();

                if (!CollectionUtils.isEmpty(selectedFileList)) {
                    IDownloadProcessorFactory downloadProcessorFactory = TransferObjectFactory.createCloudFileDownloadProcessorFactory
                            (selectedFileList, 1, null, new DownloadProcessorListener());
                    DownloadTaskCaller.addDownloadListTask(getActivity(), true, selectedFileList, downloadProcessorFactory, null, 0);
                }
                ToastUtils2.showToast(getActivity(), R.string.added_in_download_list);
            }
        });

        mMenuDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Options are built in the order remove, modify, cancel, skipping any that are not allowed;
     * mOnMenuClickListener maps positions back using the same flags.
     */
    private void showMenuDialog() {
        DialogBuilder builder = new DialogBuilder();
        ArrayList<String> dialogOptions = new ArrayList<>();
        if (mCanRemoveTag) {
            dialogOptions.add(mRemoveTagPresenter.getRemoveTagTitle());
        }
        if (mCanModifyTag) {
            dialogOptions.add(getString(R.string.quick_action_modify_tag));
        }
        dialogOptions.add(getString(R.string.cancel));
        mMenuDialog = builder.buildListDialog(this, -1, -1, -1, -1,
                dialogOptions.toArray(new String[dialogOptions.size()]), 0, mOnMenuClickListener);
    }

    /**
     * Removes the current file from the person or tag and logs by tag type; mCurrentBean must be
     * set.
     */
    private void onRemoveTagClick() {
        ArrayList<CloudFile> list = new ArrayList(1);
        list.add(mCurrentBean.getFile());
        mRemoveTagPresenter.removeTag(list);

        int tagType = getTagType();
        if (tagType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_remove_person_click");
        } else if (tagType == 0 && mImageTag != null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("classification_things_preview_remove_tag", mImageTag.tagName);
        }
    }

    /**
     * Position meaning depends on which options exist. With both, 0 is remove and 1 is modify;
     * with only one, 0 is that option and 1 is cancel; with neither, 0 is cancel. Every click
     * dismisses the dialog.
     */
    private AdapterView.OnItemClickListener mOnMenuClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                if (mCanRemoveTag) {
                    onRemoveTagClick();
                } else if (mCanModifyTag) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("modify_tags_from_preview");
                    CommonApiFacade.startModifyImageTagsActivityForResult(ImagePagerActivity.this, mCurrentBean.getFile(), REQUEST_CODE_MODIFY_TAGS);
                }
            } else if (position == 1) {
                if (mCanRemoveTag && mCanModifyTag) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("modify_tags_from_preview");
                    CommonApiFacade.startModifyImageTagsActivityForResult(ImagePagerActivity.this, mCurrentBean.getFile(), REQUEST_CODE_MODIFY_TAGS);
                }
            }

            mMenuDialog.dismiss();
        }
    };

    // 首次满足条件时展示图片详情引导
    private void startImageDetailGuide() {
        if (LibHelper.isYouthApp(this)) {
            return;
        }

        // Shown once per install, only in portrait and with a current bean; the flag is saved
        // before the guide view is inflated.
        boolean shown = AppConfig4.getPreferences().getBoolean("image_detail_guide_shown");
        if (shown || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || mCurrentBean == null) {
            KernelLog.d(TAG, "do not show guide");
            return;
        }

        // Launch types whose gestures are blocked never get the guide.
        if (mFrom == CARD_PACKAGE_FILE_IMAGE
                || mFrom == CARD_PACKAGE_LATEST_IMAGE
                || mFrom == CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE
                || mFrom == FEED_IMAGE
                || mFrom == STORY_IMAGE
                || mFrom == TRADE_IMAGE
                || mSelectCover
                || mFrom == UPLOAD_IMAGE
                || mFrom == SHARE_IMAGE
                || mFrom == SWAN_IMAGE
        ) {
            KernelLog.d(TAG, "故事详情页、卡包和外链分享图片预览屏蔽手势，不出引导");
            return;
        }
        AppConfig4.getPreferences().putBoolean("image_detail_guide_shown", true);
        AppConfig4.getPreferences().asyncCommit();
        initGuideView();
    }

    /**
     * Inflates the guide stub once and makes a tap dismiss it; later calls keep the existing view.
     */
    private void initGuideView() {
        if (mGuideView != null) {
            return;
        }
        ViewStub stub = (ViewStub) findViewById(R.id.guide_view);
        stub.inflate();
        mGuideView = (GuideView) findViewById(R.id.cloud_image_guide_layout);
        mGuideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGuideView();
            }
        });
    }

    private void hideGuideView() {
        if (mGuideView == null) {
            return;
        }
        mGuideView.dismiss();
    }

    public int getFrom() {
        return mFrom;
    }

    /**
     * 打开的页面过多时关闭较早的页面
     */
    private void clearTooManyActivities() {
        // At 15 or more activities, the animation rects are dropped and entries from size − 2 down
        // to index 1 are finished, keeping index 0 and the last entry; with 15 that is indexes 13
        // to 1.
        final int MAX_ACTIVITY_NUM = 15;
        int size = getActivityStack().size();
        if (size < MAX_ACTIVITY_NUM) {
            return;
        }

        mInitImageFromRect = null;
        mBackImageToRect = null;
        KernelLog.w(TAG, "close too many activities");
        for (int i = size - 2; i > 0 ; i--) {
            Activity activity = getActivityStack().get(i);
            // The loop stops at a null entry or at an activity that has a parent.
            if (activity == null || activity.getParent() != null) {
                break;
            }

            activity.finish();
        }
    }

    /**
     * 获取图片所属人或者所属tag的id
     */
    @Override
    public String getTagId() {
        // A person takes precedence over a tag; an empty string means neither is set.
        if (mImagePerson != null) {
            return mImagePerson.personId;
        }
        if (mImageTag != null) {
            return mImageTag.tagId;
        }

        return "";
    }

    /**
     * For a person, the myself relation gives the own-name string, and an empty name gives the
     * unknown string.
     */
    @Override
    public String getTagName() {
        if (mImagePerson != null) {
            if ("myself".equals(mImagePerson.relation)) {
                return getString(R.string.name_my_self);
            } else if (TextUtils.isEmpty(mImagePerson.name)) {
                return getString(R.string.name_unknown);
            } else {
                return mImagePerson.name;
            }
        } else if (mImageTag != null) {
            return mImageTag.tagName;
        }
        return null;
    }

    /**
     * 1 for a person, 0 for a tag and -1 for neither; onRemoveTagClick logs by this value.
     */
    @Override
    public int getTagType() {
        if (mImagePerson != null) {
            return 1;
        }

        if (mImageTag != null) {
            return 0;
        }

        return -1;
    }

    @Override
    public void removeCompleted() {
    }

    public void changeStatusColor() {
    }

    /**
     * Codes 11 and 12 are forwarded to the bottom bar fragment; a successful tag edit reloads the
     * current item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 11:
        case 12:
            mBottomToolBarFragment.onActivityResult(requestCode, resultCode, data);
            break;
        case ImagePagerActivity.REQUEST_CODE_MODIFY_TAGS:
            if (Activity.RESULT_OK == resultCode) {
                if (mAdapter != null) {
                    mAdapter.loadItemAt(mCurrentPosition);
                }
            }
            break;
        }
    }

    /**
     * Created on the application context and initialised once; debug builds turn on debug logging.
     */
    @Override
    public VastView getVastView() {
        if (mVastView == null) {
            mVastView = new VastView(BaseApplication.mContext);
            mVastView.initPlayer();
            if (KernelLog.isDebug()) {
                mVastView.setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);
            }
        }
        return mVastView;
    }

    private String getVideoPlayerSoPath() {
        return getFilesDir().getAbsolutePath();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Video is off for cover selection and the three card package types.
     */
    @Override
    public boolean supportVideoPlay() {
        return !mSelectCover && mFrom != ImagePagerActivity.CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE && mFrom != ImagePagerActivity.CARD_PACKAGE_FILE_IMAGE && mFrom != ImagePagerActivity.CARD_PACKAGE_LATEST_IMAGE;
    }

    /**
     * Only logs the click, with an extra event for task launches.
     */
    @Override
    public void startPlayVideo() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_live_photo_play_video_click");
        if (mFrom == TASK_IMAGE) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("live_photo_from_task_play_video_click");
        }
    }

    @Override
    public void playVideoError() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_preview_live_photo_play_video_failed");
    }

    private void resetVideoView() {
        if (mVastView != null) {
            mVastView.destroyPlayer();
        }
    }

    /**
     * Returns other when fromPage is empty or null, which includes launches that reused a held
     * loader.
     */
    public String getFromPage() {
        return TextUtils.isEmpty(mFromPage) ? "other"
                : mFromPage;
    }

    public OnImagePagerFooterToolBarFragment getBottomToolBarFragment() {
        return mBottomToolBarFragment;
    }

    /**
     * Opens the drawer on the current page through the adapter; nothing happens if that page is
     * not laid out.
     */
    public void onDetailClick() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view == null) {
            return;
        }
        BottomDrawerLayout detailDrawerLayout = (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
        if (detailDrawerLayout != null && mAdapter != null) {
            mAdapter.openDetailDrawer(detailDrawerLayout);
        }
    }

    /**
     * Run by the two-second timer: it shows the detail guide in the current page's drawer unless
     * the gesture guide view is visible.
     */
    public void onDetailGuide() {
        if (mGuideView != null && mGuideView.isShown()) {
            return;
        }
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view == null) {
            return;
        }

        BottomDrawerLayout detailDrawerLayout = (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
        if (detailDrawerLayout != null && mAdapter != null) {
            mAdapter.showDetailGuide(detailDrawerLayout);
        }
    }

    public boolean getIsImmersionState() {
        return mIsImmersionState;
    }

    /**
     * Forwards to the adapter and is ignored until init has built it.
     */
    public void handleStoryView(boolean show) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.handleStoryView(show);
    }

    /**
     * Tells the story view model which file is current, so the top story follows the page; nothing
     * happens without a bean or file.
     */
    private void updateTopStory() {
        PreviewBean bean = getCurrentBean(mCurrentPosition);
        if (bean == null || bean.getFile() == null) {
            return;
        }
        mRecommendStoryViewModel.updateSelectedStory(bean.getFile().id);
    }

    private void statisticsUseTime() {
        // Only recorded when onCreate started the flow. Otherwise it stays null.
        if (ubcFromBundle == null) {
            return;
        }
        // The JSON records from=index and the page's source category.
        try {
            JSONObject params = new JSONObject();
            params.put("from", "index");
            params.put("type", PageSourceHelper.toSourceCategory(getFromPage()));
            UBCStatistics.recordBundleEvent(ubcFromBundle, params.toString());
        } catch (JSONException e) {
            KernelLog.e(TAG, "album end statistics error");
        }
    }

    /**
     * Applies popup content only when the response and its extra exist. Close and banner clicks
     * both hide the banner and store the close time, the titles fall back to built-in strings, and
     * hasYouaGuideInit is set last so showYouaGuide can show the banner.
     */
    private void setGuideViewUi(PopupResponse popupResponse) {
        if (popupResponse != null && popupResponse.getExtra() != null) {
            mCloseView.setOnClickListener(v -> {
                mYouaGuideLayout.setVisibility(View.GONE);
                // Clearing the flag keeps later showYouaGuide calls from bringing the banner back.
                hasYouaGuideInit = false;
                recordAlbumGuideClosedTime();
                UBCStatistics.onEventStatistics("2278", "image", "cancel_click", null, "image_ykG_off", null);
            });
            mYouaGuideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty content URL falls back to DEFAULT_YOUA_GUIDE_JUMP_URL. The guide
                    // opens only when the extra has album data, but the close time and the hiding
                    // apply either way.
                    String jumpUrl = TextUtils.isEmpty(popupResponse.getPopupContentUrl()) ?
                            DEFAULT_YOUA_GUIDE_JUMP_URL : popupResponse.getPopupContentUrl();
                    if (popupResponse.getExtra().getAlbumExtra() != null) {
                        YikeAppUtils.openGuide(ImagePagerActivity.this, jumpUrl,
                                popupResponse.getExtra().getAlbumExtra().isCallYike(),
                                31);
                    }
                    recordAlbumGuideClosedTime();
                    mYouaGuideLayout.setVisibility(View.GONE);
                    UBCStatistics.onEventStatistics("1583", "photo", "clk", "", "", "");
                    UBCStatistics.onEventStatistics("5201",
                            "",
                            "clk",
                            "",
                            "",
                            "photo_pre",mAlbumGuideViewModel.statisticsExtra);
                }
            });
            if (!TextUtils.isEmpty(popupResponse.getExtra().getTitle())) {
                mYouaGuideTitle.setText(mAlbumGuideViewModel.buildHighlightedText(popupResponse.getExtra().getTitle(), R.color.ui_color_gc32));
            } else {
                mYouaGuideTitle.setText(getString(R.string.youa_guide_title));
            }

            if (!TextUtils.isEmpty(popupResponse.getExtra().getDesc())) {
                mYouaGuideSubTitle.setText(mAlbumGuideViewModel.buildHighlightedText(popupResponse.getExtra().getDesc(), R.color.ui_color_gc32));
            } else {
                mYouaGuideSubTitle.setText(getString(R.string.youa_guide_sub_title));
            }
            hasYouaGuideInit = true;
            updateTopStory();
            handleStoryView(mTitleLayout.isShown());
        }
    }

    /**
     * Clamps a screen dimension to 1600: 2400 becomes 1600, while 1080 stays 1080.
     */
    private int getMatchingImageSize(int screenSize) {
        int FILE_SIZE = 1600;
        return screenSize > FILE_SIZE ? FILE_SIZE : screenSize;
    }
}
