/*
 * Shows a swipeable full-screen image preview whose content and chrome depend on an integer source
 * type passed at launch. initView reads the intent in initParam; when loader params are present a
 * background task builds the matching PreviewBeanLoader and computes the start offset, and init
 * then installs an ImagePagerAdapter on the ImageViewPager. Each page change updates the title and
 * footer fragment, reports statistics and asks the loader for more beans, which come back through
 * onLoadSuccess. changeFloatView switches between immersive and normal chrome. finish plays an
 * exit animation towards a rect that RefreshHandler can replace, and shares the activity lock with
 * the loader task so the loader is destroyed only once.
 */
package com.baidu.netdisk.preview.image.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.LongImageConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.IntentUtils;
import com.baidu.netdisk.network.MessageDispatcher;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.AudioCircleCaller;
import com.baidu.netdisk.config.AppConfigStore;
import com.baidu.netdisk.enterprise.EnterpriseConfig;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.architecture.event.EventBus;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.async.AsyncLoaderTask;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.module.toolbox.DataLoadFinishListener;
import com.baidu.netdisk.module.toolbox.ToolboxAppInfo;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.preview.image.R;
import com.baidu.netdisk.preview.image.loader.AbstractImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.loader.FilePreviewBeanLoaderFactory;
import com.baidu.netdisk.preview.image.loader.PreviewBeanLoader;
import com.baidu.netdisk.preview.image.loader.PreviewBeanLoaderFactory;
import com.baidu.netdisk.preview.image.loader.TaskPreviewBeanLoader;
import com.baidu.netdisk.preview.image.model.ImagePreviewBean;
import com.baidu.netdisk.preview.image.model.ImagePreviewInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.ui.widget.ImageViewPager;
import com.baidu.netdisk.util.StatusBarUtil;
import com.baidu.netdisk.util.ToastUtil;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the pager's page-change listener, the footer tool list's item listener, the loader's
 * result listener, the adapter's image-load listener and the video player's host, so most
 * callbacks arrive here rather than in separate objects.
 */
public class ImagePagerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, DataLoadFinishListener, AbstractImagePreviewBeanLoader.ImagePreviewBeanLoaderListener, ImagePagerAdapter.OnImageLoadListener, VideoPlayerView.IVideoPlayListener {
    /** 分享的图片 **/
    public static final int SHARE_IMAGE = 5;
    /** 单文件预览 **/
    public static final int FILE_IMAGE = 4;
    /** 网盘界面的图片 **/
    public static final int CLOUD_IMAGE = 2;
    /** 最新图片 **/
    public static final int LATEST_IMAGE = 1;
    /** 传输相关的图片, task_image **/
    public static final int TASK_IMAGE = 7;
    /** p2p发送界面的图片 **/
    public static final int P2PSHARE_IMAGE = 3;
    /** 动态图片 **/
    public static final int FEED_IMAGE = 6;
    /** 保险箱图片 **/
    public static final int SAFE_BOX_IMAGE = 8;

    /** 卡包图片 **/
    public static final int CARD_PACKAGE_LATEST_IMAGE = 9;
    /** 卡包下卡片的图片 **/
    public static final int CARD_PACKAGE_FILE_IMAGE = 10;
    /** 卡包环形扫描模式下的图片 **/
    public static final int CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE = 11;

    /** 分享目录的图片 **/
    public static final int SHARE_DIRECTORY = 12;
    /** 分享的最新图片 **/
    public static final int SHARE_LATEST_IMAGE = 13;
    /** 分享的网盘图片 **/
    public static final int SHARE_CLOUD_IMAGE = 14;
    /** 相簿-自定义封面选择 **/
    public static final int PROPERTY_ALBUM_SELECT_COVER = 15;
    /** 故事图片 **/
    public static final int STORY_IMAGE = 16;

    /** 微信备份 **/
    public static final int WECHAT_BACKUP_IMAGE = 17;
    /** 网盘上传 **/
    public static final int UPLOAD_IMAGE = 18;
    /** 手机备份 **/
    public static final int BACKUP_IMAGE = 19;
    /**
     * Turns off the detail drawer in initScreenParam and is one of the sources for which
     * startImageDetailGuide does not mark the guide as shown.
     */
    public static final int SWAN_IMAGE = 20;
    /** 网盘相簿中的图片 **/
    public static final int ALBUM_CLOUD_IMAGE = 21;

    /**
     * Turns off the detail drawer in initScreenParam, like SWAN_IMAGE and TRADE_IMAGE.
     */
    public static final int SWAN_CLOUD_IMAGE = 22;

    /** 交易图片 **/
    public static final int TRADE_IMAGE = 23;

    /** 手机相簿的图片 **/
    public static final int ALBUM_LOCAL_IMAGE = 24;

    /** 手机相簿 **/
    public static final int ALBUM_LOCAL_BUCKET = 25;

    /** 云相册 **/
    public static final int CLOUD_ALBUM = 26;

    /** 发现-相簿 **/
    public static final int FOUND_ALBUM = 27;

    /** 媒体资源库 **/
    public static final int MEDIA_LIBRARY = 28;

    /**
     * Intent extra keys shared with callers; the path, file id and local path keys are also used
     * in the result intent that the select bar's confirm button returns.
     */
    public static final String EXTRA_INDEX = "com.baidu.netdisk.EXTRA_INDEX";
    public static final String EXTRA_IMAGE_URLS = "com.baidu.netdisk.EXTRA_IMAGE_URLS";
    public static final String EXTRA_IMAGE_FID = "com.baidu.netdisk.EXTRA_IMAGE_FID";
    public static final String EXTRA_IMAGE_PATH = "com.baidu.netdisk.EXTRA_IMAGE_PATH";

    public static final String EXTRA_DATA = "com.baidu.netdisk.EXTRA_DATA";

    /**
     * AppConfigStore key that onLoadFinish reads with a default of true and then persists as
     * false, so its first-run branch runs only once per install.
     */
    public static final String FIRST_OPEN_IMAGE_VIEW = "FIRST_OPEN_IMAGE_VIEW";

    /**
     * Intent key for the parcelable PreviewBeanLoaderParams; when it is present initParam builds
     * the loader asynchronously, otherwise init runs straight away with whatever loader already
     * exists.
     */
    public static final String EXTRA_LOADER_PARAMS = "loader_params";

    /**
     * Local broadcast action sent at the end of every changeFloatView call, whichever way the
     * chrome was switched.
     */
    public static final String ACTION_SCREEN_STATE_CHANGE = "action_screen_state_change";

    /**
     * Request code for the tag editing screen; a RESULT_OK reply makes onActivityResult reload the
     * info of the current item.
     */
    protected static final int REQUEST_CODE_MODIFY_TAGS = 1001;

    private static final String TAG = "ImagePagerActivity";

    /**
     * Set in init and read by getCurrentBean; changeDelView installs a new adapter on the pager
     * without updating this field.
     */
    protected ImagePagerAdapter mAdapter;

    protected ConstraintLayout mTitleLayout; // 标题栏

    private TextView mTileView;

    protected ImageButton mTitleRightBtn;


    /**
     * Pages are found by tag: every lookup passes the adapter position to findViewWithTag, so each
     * page view must carry its position as its tag.
     */
    protected ImageViewPager mPager;

    protected View mLoadingView;

    protected FrameLayout mToolsBottomBarLayout; // 图片操作区域
    protected FrameLayout mSelectImageBottomBarLayout; // 图片选择区域

    private RelativeLayout mNotifyLayout; // 非版权图提示

    private BaseFragment mImageToolsFragment; // 工具坞
    private FrameLayout mImageTools; // 工具坞layout

    private Fragment mBottomSelectImageFragment;

    private Dialog mMenuDialog;

    private OnImagePagerFooterToolBarFragment mBottomToolBarFragment; // 底部操作栏Fragment
    private String mNowEditTools; // 需要编辑的图片tools

    private String mNowEditUrl; // 需要编辑的图片url

    /**
     * Both footer flags are derived from mFrom in initPreviewBeanLoader; when the first is true
     * the second is not consulted by changeFloatView or onLoadFinish.
     */
    protected boolean mShowToolsBottomBar = false; // 是否显示底部操作区域
    protected boolean mShowSelectImageBottomBar = false; // 是否只显示选择图片区域
    /**
     * Passed to the adapter's constructor; initPosition overwrites it with the loader's
     * isLoading() before the adapter is built.
     */
    protected boolean cacheDisk = true;
    private VastView mVastView;


    /**
     * Written on the loader task's background thread under the activity lock and destroyed in
     * finish under the same lock; it stays null when createPreviewBeanLoader has no loader for the
     * source type.
     */
    protected PreviewBeanLoader mImagePreviewBeanLoader;
    /**
     * Last offset delivered by onLoadSuccess, -1 until the first delivery.
     */
    protected int mCurrentOffset = -1;
    // 引起图片查看的入口
    protected int mFrom = -1;
    /**
     * onPageSelected shifts mCurrentPosition into mLastPosition, so the pair tells which neighbour
     * was just left and in which direction the user swiped.
     */
    private int mLastPosition = 0;
    private int mCurrentPosition = 0;

    /**
     * Handed to the adapter when it is created; initScreenParam clears it for card-package, swan
     * and trade sources.
     */
    private boolean isSupportDrawer = true;
    private View mPatentLayout;
    /**
     * Registered with MessageDispatcher in onCreate and unregistered in onDestroy.
     */
    private RefreshHandler mRefreshHandler = new RefreshHandler(this);
    /**
     * When false, changeFloatView never enters immersive mode and always shows the normal chrome.
     */
    private boolean isSupportFullScreen = true;
    private boolean mSelectCover = false;
    protected ImagePreviewBean mCurrentBean;
    /**
     * Flipped on each configuration change and cleared by every onPageSelected, so a page
     * selection reacts to it only once after a rotation.
     */
    private boolean mIsConfigChanged = false;
    protected ImageView mErrorImage;

    /**
     * Target of the exit animation; it starts equal to the entry rect and can be replaced by
     * message 5014. A null value makes finish close without the animation.
     */
    private Rect mBackImageToRect;
    /**
     * Rect the picture was opened from; it is passed to the adapter and, when non-null, enables
     * the 5013 position messages that keep the caller's rect in step.
     */
    private Rect mInitImageFromRect;

    /**
     * Both thresholds come from the server long-image config read in onCreate and are compared by
     * isLongImage.
     */
    private int mLongImageMinWidth; // 长图宽度判断阈值
    private int mLongImageMinAspectRatio; // 长图宽高比判断阈值

    /**
     * Copy of the loader params' type made in createPreviewBeanLoader on the background thread.
     */
    private int mSourceType = 0;
    private boolean isFirstImage = true;

    private View blackBackground;
    /**
     * Defaults to true; the preview extras' reportAction can switch it either way.
     */
    private boolean needReportRecent = true;

    /**
     * True while changeFloatView has hidden the chrome; other views read it through
     * getIsImmersionState.
     */
    protected boolean mIsImmersionState = false;

    private int previewImageCount = 0;

    /**
     * Cancelled in finish and onDestroy; cancel(false) lets a running doInBackground finish, which
     * is why it checks isCancelled under the lock before publishing its loader.
     */
    private AsyncLoaderTask<Void, Void, Integer> mLoaderTask;
    /**
     * Token returned by the flow statistics begin call in onCreate and passed to the matching end
     * call in onDestroy.
     */
    private Bundle ubcBundle;

    //统计停留时长
    private long enterTimeStamp;

    /**
     * Parcelable extras that carry the entry rect, the recent-report switch and the from-recent
     * flag; null when the caller did not supply them.
     */
    private ImagePreviewExtras mPreviewExtras;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the EventBus and the MessageDispatcher before any loader or message can
        // arrive; only the dispatcher registration is undone in onDestroy.
        EventBus.register(this);

        MessageDispatcher.registerHandler(mRefreshHandler);
        Logger.d(TAG, "onCreate");
        // UBC统计看图页面事件 netdisk view_photo_page
        ubcBundle = UBCStatistics.onFlowEventBeginStatistics("3792",new JSONObject());
        // 清理过多的堆栈Activity
        clearTooManyActivities();
        // Thresholds are read once per activity, so a config change on the server only takes
        // effect for previews opened later.
        LongImageConfig longImageConfig = new LongImageConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.LONG_IMAGE_DEF));
        mLongImageMinWidth = longImageConfig.minWidth;
        mLongImageMinAspectRatio = longImageConfig.minAspectRatio;
        // nanoTime is monotonic, so the dwell time measured in onDestroy is not affected by
        // changes to the wall clock.
        enterTimeStamp = System.nanoTime();
        if (mFrom == UPLOAD_IMAGE) {
            UBCStatistics.onEventStatistics("4060", "upload", "display", "photo_view", null, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        Logger.d(TAG, "finish");

        // Locking on the activity pairs with the loader task's synchronized block: either the task
        // sees the cancel and destroys its own loader, or it has already published the loader here
        // for destroy().
        synchronized (this) {
            if (mLoaderTask != null) {
                mLoaderTask.cancel(false);
            }
            if (mImagePreviewBeanLoader != null) {
                mImagePreviewBeanLoader.destroy();
            }
        }
        // Player resources are released before the exit animation starts, so a playing clip stops
        // as soon as the screen begins to close.
        resetVideoView();
        final IPreviewView view = getCurrentPreview();
        final GalleryPhotoView photoView = view == null ? null : view.getPhotoView();
        if (photoView != null && mBackImageToRect != null) {
            // With both a visible photo view and a return rect, the real finish is delayed until
            // the view has animated back to that rect over the black background.
            photoView.playExitAnimate(mBackImageToRect, blackBackground, new GalleryPhotoView.OnExitAnimateEndListener() {
                @Override
                public void onExitAnimateEnd() {
                    ImagePagerActivity.super.finish();
                    // Zero transitions stop the system's window animation from running on top of
                    // the custom exit animation.
                    ImagePagerActivity.this.overridePendingTransition(0, 0);
                }
            });
        } else {
            super.finish();
            Logger.d(TAG, "onDestroy finish");
        }
    }

    @Override
    public void onBackPressed() {
        // Handles back in stages: an open detail drawer is closed first, then a zoomed image
        // returns to scale 1, and only after that does the activity close.
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        BottomDrawerLayout drawer = view == null ? null : (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
        GalleryPhotoView photoView = view == null ? null : (GalleryPhotoView) view.findViewById(R.id.image);

        if (drawer != null && drawer.isOpened()) {
            drawer.closeDrawer();
        } else if (photoView != null && photoView.getScale() > 1.0f) {
            photoView.getAttacher().setScale(1, true);
        } else {
            IPreviewView preview = getCurrentPreview();
            if (preview != null) {
                if (preview.isLoaded()) {
                    // Switching a loaded preview back to its loading state before closing mirrors
                    // titleBack; the original-image panel is hidden as well.
                    preview.showLoading();
                }
                preview.hideOriginalPanel();
            }
            super.onBackPressed();
        }
    }

    /**
     * Puts the pages on either side of the current one back into their default state, so a swipe
     * back does not show a zoomed image or an open drawer. onPageLeave is sent only to the
     * neighbour whose position equals mLastPosition, which is the page just left; for example,
     * after swiping from 4 to 5 only page 4 gets it.
     */
    private void resetNeighbor() {
        int prevPosition = mCurrentPosition - 1;
        int nextPosition = mCurrentPosition + 1;

        View prev = mPager.findViewWithTag(prevPosition);
        View next = mPager.findViewWithTag(nextPosition);

        if (prev != null) {
            // A neighbour view found by tag is assumed to contain the image view, since the result
            // is used without a null check.
            GalleryPhotoView photoView = (GalleryPhotoView) prev.findViewById(R.id.image);
            photoView.resetImageView();
            BottomDrawerLayout drawer = (BottomDrawerLayout) prev.findViewById(R.id.detail_drawer);
            if (drawer != null) {
                drawer.closeDrawer();
            }

            Object object = prev.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (object != null && object instanceof ImagePreviewItemView) {
                if (mLastPosition == prevPosition) {
                    ((ImagePreviewItemView)object).onPageLeave();
                }
            }
        }

        if (next != null) {
            GalleryPhotoView photoView = (GalleryPhotoView) next.findViewById(R.id.image);
            photoView.resetImageView();
            BottomDrawerLayout drawer = (BottomDrawerLayout) next.findViewById(R.id.detail_drawer);
            if (drawer != null) {
                drawer.closeDrawer();
            }

            Object object = next.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (object != null && object instanceof ImagePreviewItemView) {
                if (mLastPosition == nextPosition) {
                    ((ImagePreviewItemView)object).onPageLeave();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the floating audio widget each time the preview comes to the foreground.
        AudioCircleCaller.hideAudioCircleViewManagerAudio();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 最近写入我的图片预览停留时长
        if (mPreviewExtras != null && mPreviewExtras.isFromRecent()) {
            long currentTimeStamp = System.nanoTime();
            // Integer division truncates to whole seconds: 12.7 seconds of nanoTime difference is
            // reported as 12.
            long residentTime = (currentTimeStamp - enterTimeStamp) / 1000000000;
            Logger.i(TAG, "停留时长:"+residentTime);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recent_view_image_time",true,String.valueOf(residentTime));
        }

        Logger.d(TAG, "onDestroy");
        if (mLoaderTask != null) {
            mLoaderTask.cancel(false);
        }
        MessageDispatcher.unregisterHandler(mRefreshHandler);
        resetVideoView();
        // Clearing the adapter detaches the pager from its pages before the base class finishes
        // destruction.
        mPager.setAdapter(null);
        //UBC统计看图页面停留时长
        UBCStatistics.onFlowEventEndStatistics(ubcBundle, "netdisk", "view_photo_page");

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.i(TAG, "onConfigurationChanged");
        // The current image is reset before the base handler and the position rect is refreshed
        // after it, so the caller can be told the new position once the new layout applies.
        resetCurrentImageView();
        super.onConfigurationChanged(newConfig);
        resetCurrentPositionRect();

        if (mCurrentBean == null) {
            return;
        }

        // For beans with feature 2 the duration overlay is repositioned after a short delay,
        // giving the layout time to settle in the new orientation.
        if (mCurrentBean.hasFeature(2)) {
            resetVideoInfo();
        }
        mIsConfigChanged = !mIsConfigChanged;
    }

    private void resetVideoInfo () {
        // A Handler built with no arguments uses the calling thread's looper, which is the main
        // thread here, so the runnable can touch views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run () {
                resetVideoDurationPosition();
            }
        }, 200);
    }

    /**
     * Anchors the duration overlay to the bottom-right corner of the drawn picture. For example, a
     * 1920-pixel screen, a picture bottom of 1500 and a view top of 0 give a bottom margin of 420;
     * a 1080-pixel width with a picture right edge of 1000 gives a right margin of 80. A null
     * drawable bounds leaves the overlay as it is.
     */
    private void resetVideoDurationPosition() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            GalleryPhotoView  phoVew = (GalleryPhotoView) view.findViewById(R.id.image);
            RelativeLayout video_duration_layout = (RelativeLayout) view.findViewById(R.id.video_duration_layout);
            if (phoVew != null && video_duration_layout != null) {
                Rect rect = phoVew.getDrawableBounds(phoVew.getDrawable());
                if (rect == null) {
                    return;
                }

                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                int screenWidth = getResources().getDisplayMetrics().widthPixels;

                int bottomMargin = (screenHeight - rect.bottom) - phoVew.getViewBounds().top;
                int rightMargin = (screenWidth - rect.right);


                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) video_duration_layout.getLayoutParams();
                layoutParams.setMargins(0, 0, rightMargin, bottomMargin);
                video_duration_layout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Public so other components can return the current page's image to its default state; nothing
     * happens when the current page view is not laid out.
     */
    public void resetCurrentImageView() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            GalleryPhotoView photoView = (GalleryPhotoView) view.findViewById(R.id.image);
            photoView.resetImageView();
        }
    }

    /**
     * Only needed when the preview was opened from a source rect. The loader maps the pager index
     * to its real position, and message 5013 carries that position after 200 ms.
     */
    private void resetCurrentPositionRect() {
        if (mInitImageFromRect == null) {
            return;
        }

        int position = -1;
        if (mImagePreviewBeanLoader != null) {
            position = mImagePreviewBeanLoader.getRealPosition(mPager.getCurrentItem());
        }


        if (position != -1) {
            MessageDispatcher.sendMessageDelayed(5013, position, -1, null, 200);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initView() {
        blackBackground = findViewById(R.id.background);
        mPatentLayout = findViewById(R.id.parent_layout);
        mPager = (ImageViewPager) findViewById(R.id.pager);
        mNotifyLayout = (RelativeLayout) findViewById(R.id.notify_layout);
        mImageTools = (FrameLayout) findViewById(R.id.image_tools_area);

        mTitleLayout = (ConstraintLayout) findViewById(R.id.imagepage_title_layout);
        mTileView = (TextView) findViewById(R.id.imagepage_title);
        mTitleRightBtn = (ImageButton) findViewById(R.id.right_button);
        mTitleRightBtn.setOnClickListener(this);

        mToolsBottomBarLayout = (FrameLayout) findViewById(R.id.frame_footer_operation_bar);
        mSelectImageBottomBarLayout = (FrameLayout) findViewById(R.id.frame_footer_select_image_bar);

        mLoadingView = findViewById(R.id.loading_image);
        mErrorImage = (ImageView) findViewById(R.id.error_image);

        //先设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar is made translucent, so the title bar is grown by the status bar
            // height and padded by the same amount to keep its content below the bar.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout.LayoutParams rllparam = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
            rllparam.height += statusBarHeight;

            mTitleLayout.setPadding(0, statusBarHeight, 0, 0);
        }

        // initParam must run before initFooterFragment because the footer fragment is created with
        // mFrom; when the loader task is asynchronous, though, mFrom is already set by
        // initPreviewBeanLoader inside initParam.
        initParam(getContext());
        initFooterFragment();
        initListener();
    }

    /**
     * Adjusts chrome for the source type. Card-package sources and cover selection lose
     * full-screen support, get one changeFloatView call and lose the drawer; the circular widget
     * source keeps full-screen support but shows the title's right button.
     */
    protected void initScreenParam(int fromType) {
        if (fromType == CARD_PACKAGE_LATEST_IMAGE || fromType == CARD_PACKAGE_FILE_IMAGE || mSelectCover) {
            isSupportFullScreen = false;
            changeFloatView();

            isSupportDrawer = false;
        }

        if (fromType == CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE) {
            changeFloatView();

            isSupportDrawer = false;

            mTitleRightBtn.setVisibility(View.VISIBLE);
        }

        if (fromType == SWAN_IMAGE || fromType == SWAN_CLOUD_IMAGE || fromType == TRADE_IMAGE) {
            isSupportDrawer = false;
        }
    }

    /**
     * Creates the three footer fragments: the tools dock, the operation bar built for mFrom, and
     * the select-image bar. Their callbacks route back into this activity, for example a
     * successful delete leads to changeDelView.
     */
    protected void initFooterFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mImageToolsFragment = new OnImagePagerFooterToolBarFragment();

        // The operation bar reports delete results here; on success the pager is rebuilt and
        // message 1090 is sent through MessageDispatcher.
        mBottomToolBarFragment = OnImagePagerFooterToolBarFragment.newInstance(false, mFrom);
        mBottomToolBarFragment.setImagePagerBottomBarListener(new OnImagePagerFooterToolBarFragment.IImagePagerBottomBarListener() {
            @Override
            public void onRefreshRequested() {
                showImageTools();
            }

            /** 删除图片后，需要重新定位显示 **/
            @Override
            public void onDeleteResult(boolean success) {
                if (success) {
                    changeDelView();
                    MessageDispatcher.sendMessageWithData(1090, 0, 0, null, null);
                } else {
                    ToastUtil.showToast(getContext(), R.string.file_delete_failed);
                }
            }

            @Override
            public void onOriginalPicResult(boolean success) {

            }
        });
        //创建选择图片的fragment
        SelectImageBottomBarFragment selectImageBottomBarFragment = new SelectImageBottomBarFragment();
        //选择图片接口回调
        selectImageBottomBarFragment.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirming returns the current file's path, id and local path with RESULT_OK;
                // when there is no current bean or file the click does nothing.
                if (mCurrentBean != null && mCurrentBean.getFile() != null) {
                    Intent intent = new Intent();
                    intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_PATH, mCurrentBean.getFile().getFilePath());
                    intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_FID, mCurrentBean.getFile().getFileId());
                    intent.putExtra(ImagePagerActivity.EXTRA_DATA, mCurrentBean.getLocalPath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onCancelClick() {
                finish();
            }
        });

        mBottomSelectImageFragment = selectImageBottomBarFragment;
        // All three footer fragments are placed in one transaction. Committing while allowing state
        // loss avoids an exception if this runs after the state has been saved.
        transaction.replace(R.id.image_tools_area, mImageToolsFragment);
        transaction.replace(R.id.frame_footer_operation_bar, mBottomToolBarFragment);
        transaction.replace(R.id.frame_footer_select_image_bar, mBottomSelectImageFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reads the preview extras, then takes one of two paths: with loader params the loader is
     * built on a background task and init runs on completion, otherwise init runs at once with the
     * offset from whatever loader exists.
     */
    protected void initParam(Context context) {
        Intent intent = getIntent();

        mPreviewExtras = intent.getParcelableExtra("image_preview_extras");
        if (mPreviewExtras != null) {
            mInitImageFromRect = mPreviewExtras.viewRect;
            mBackImageToRect = mInitImageFromRect;
            // reportAction 1 turns recent reporting on, 2 turns it off, and any other value keeps
            // the default of true.
            if (mPreviewExtras.reportAction == 1) {
                needReportRecent = true;
            } else if (mPreviewExtras.reportAction == 2) {
                needReportRecent = false;
            }
        } else {
            // Without extras there is no entry rect, so neither the entry nor the exit animation
            // is used.
            mInitImageFromRect = null;
            mBackImageToRect = null;
        }

        PreviewBeanLoaderParams loaderParam = intent.getParcelableExtra(ImagePagerActivity.EXTRA_LOADER_PARAMS);
        if (loaderParam != null) {
            initPreviewBeanLoader(loaderParam);
            NetdiskStatisticsLogForMutilFields.getInstance().reportCount("1004080010", String.valueOf(loaderParam.type));
            // initScreenParam runs right away while the loader task is still pending, so its
            // decisions depend only on the type and the cover flag, not on the loaded beans.
            initScreenParam(loaderParam.type);
        } else {
            int currentOffset = initPosition();
            init(context, currentOffset);
        }
    }

    /**
     * Returns the loader's start offset, or -1 with no loader, which makes init close the
     * activity. It runs on the loader task's background thread when loader params were given.
     */
    protected int initPosition() {
        int currentOffset = -1;
        if (mImagePreviewBeanLoader != null) {
            cacheDisk = mImagePreviewBeanLoader.isLoading();
            // 拿到默认显示的图片位置
            currentOffset = mImagePreviewBeanLoader.init();
            Logger.d(TAG, "currentPosition = " + currentOffset);

        }
        return currentOffset;
    }

    /**
     * Maps the source type to a loader: file-like sources use the file loader factory, task images
     * a TaskPreviewBeanLoader and uploads the upload factory. Any other type leaves the loader
     * null, so the start offset becomes -1 and init finishes the activity.
     */
    protected PreviewBeanLoader createPreviewBeanLoader(PreviewBeanLoaderParams loaderParams) {
        PreviewBeanLoader imagePreviewBeanLoader = null;
        if (loaderParams != null) {
            switch (loaderParams.type) {
                case ImagePagerActivity.SAFE_BOX_IMAGE:
                case ImagePagerActivity.FILE_IMAGE:
                case ImagePagerActivity.CARD_PACKAGE_FILE_IMAGE:
                case ImagePagerActivity.SHARE_DIRECTORY:
                    imagePreviewBeanLoader = FilePreviewBeanLoaderFactory.createFileLoader(loaderParams);
                    break;
                case ImagePagerActivity.TASK_IMAGE:
                    imagePreviewBeanLoader = new TaskPreviewBeanLoader(loaderParams);
                    break;
                case ImagePagerActivity.UPLOAD_IMAGE:
                    imagePreviewBeanLoader = PreviewBeanLoaderFactory.createUploadLoader(loaderParams);
                    break;
                default:
                    break;
            }
            mSourceType = loaderParams.type;
        }
        return imagePreviewBeanLoader;
    }

    /**
     * Only these four source types hide the pager behind the loading view until the first image
     * has loaded.
     */
    private boolean showLoading(PreviewBeanLoaderParams loaderParams) {
        return loaderParams != null &&
                (loaderParams.type == ImagePagerActivity.P2PSHARE_IMAGE
                || loaderParams.type == ImagePagerActivity.FILE_IMAGE
                || loaderParams.type == ImagePagerActivity.SHARE_DIRECTORY
                || loaderParams.type == UPLOAD_IMAGE);
    }

    /**
     * Sets the source flags on the UI thread, then builds and initialises the loader in the
     * background. init runs in onPostExecute only if the task was not cancelled.
     */
    private void initPreviewBeanLoader(final PreviewBeanLoaderParams loaderParams) {

        if (showLoading(loaderParams)) {
            mLoadingView.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
        }

        mFrom = loaderParams.type;
        mSelectCover = mFrom == ImagePagerActivity.PROPERTY_ALBUM_SELECT_COVER;
        // Sources in this list use the operation footer; card-package sources and cover selection
        // use the select footer instead, and all others show neither.
        mShowToolsBottomBar = mFrom == ImagePagerActivity.CLOUD_IMAGE
                || mFrom == ImagePagerActivity.ALBUM_CLOUD_IMAGE
                || mFrom == ImagePagerActivity.ALBUM_LOCAL_IMAGE
                || mFrom == ImagePagerActivity.ALBUM_LOCAL_BUCKET
                || mFrom == ImagePagerActivity.FILE_IMAGE
                || mFrom == ImagePagerActivity.LATEST_IMAGE
                || mFrom == ImagePagerActivity.CLOUD_ALBUM
                || mFrom == ImagePagerActivity.SAFE_BOX_IMAGE
                || mFrom == ImagePagerActivity.SHARE_DIRECTORY
                || mFrom == ImagePagerActivity.SHARE_LATEST_IMAGE
                || mFrom == ImagePagerActivity.SHARE_CLOUD_IMAGE
                || mFrom == ImagePagerActivity.STORY_IMAGE
                || mFrom == ImagePagerActivity.MEDIA_LIBRARY;
        mShowSelectImageBottomBar = mFrom == ImagePagerActivity.CARD_PACKAGE_FILE_IMAGE
                || mFrom == ImagePagerActivity.CARD_PACKAGE_LATEST_IMAGE
                || mSelectCover;
        mFromPage = loaderParams.fromPage;

        mLoaderTask = new AsyncLoaderTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // Runs on a background thread. mImagePreviewBeanLoader is written under the
                // activity lock only when the task is not cancelled, so either finish() destroys
                // it or this task destroys its own loader, exactly once.
                PreviewBeanLoader imagePreviewBeanLoader = createPreviewBeanLoader(loaderParams);
                synchronized (ImagePagerActivity.this) {
                    if (isCancelled()) {
                        destroyLoader(imagePreviewBeanLoader);
                        return -1;
                    }
                    mImagePreviewBeanLoader = imagePreviewBeanLoader;
                }
                // initPosition reads the loader field directly, so it works on the loader just
                // published; after cancellation it would already have returned above.
                int currentOffset = initPosition();
                if (mImagePreviewBeanLoader != null) {
                    mImagePreviewBeanLoader.setLoaderParams(loaderParams);
                }
                return currentOffset;
            }

            protected void destroyLoader(final PreviewBeanLoader loader) {
                if (loader != null) {
                    loader.destroy();
                }
            }

            @Override
            protected void onPostExecute(Integer currentOffset) {
                super.onPostExecute(currentOffset);
                // onPostExecute runs on the UI thread, where init can create the adapter and touch
                // the pager.
                init(ImagePagerActivity.this, currentOffset);
            }
        };
        mLoaderTask.execute();
    }

    /**
     * Installs the adapter at the start offset and fills in the title and footer. A negative
     * offset, or no bean at that offset, closes the activity.
     */
    protected void init(Context context, int currentOffset) {
        if (currentOffset < 0) {
            finish();
            return;
        }

        mLastPosition = currentOffset;
        mCurrentPosition = mLastPosition;
        mAdapter = initAdapter();

        mAdapter.setFirstPosition(currentOffset);
        if (mPager != null) {
            mPager.setAdapter(mAdapter);
            mPager.setCurrentItem(currentOffset);
        }

        //第一次打开图片需要上报
        if (currentOffset == 0) {
            reportRecentPreview(currentOffset);
            statisticsImagePreview(currentOffset);
            statisticsLongImage(currentOffset);
        }

        if (mAdapter != null && CollectionUtils.isNotEmpty(mAdapter.getItemList()) && currentOffset < mAdapter.getItemList().size()) {
            mCurrentBean = mAdapter.getItemList().get(currentOffset);
        }
        // updateCurrentFile skips the footer when mCurrentBean is null, and the null check just
        // below then closes the activity.
        updateCurrentFile();
        //没有可显示的图片则退出当前界面
        if (mCurrentBean == null) {
            finish();
            return;
        }
        //设置自定义封面的标题
        if (mSelectCover) {
            mTileView.setText(R.string.ensure_to_select_image_as_cover);
        } else {
            mTileView.setText(mCurrentBean.getFileName());
        }
        if (mPager != null) {
            mPager.setVisibility(View.VISIBLE);
        }
        // Called once the beans are known; with full-screen support and a visible title this hides
        // the chrome and enters immersive mode.
        changeFloatView();
    }

    /**
     * Builds the adapter from the loader's current bean list; changeDelView calls it again after a
     * removal to rebuild the pages.
     */
    protected ImagePagerAdapter initAdapter() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, mImagePreviewBeanLoader.getBeanList(), cacheDisk, mInitImageFromRect, isSupportDrawer, mFrom);
        return adapter;
    }

    /**
     * Reads from the pager's adapter, not mAdapter, so it also works after changeDelView has
     * replaced the adapter. An out-of-range position keeps the previous bean and title.
     */
    private void initPageTitle(int position) {
        ImagePagerAdapter adapter = (ImagePagerAdapter) mPager.getAdapter();
        if (adapter.getItemList() != null && adapter.getItemList().size() > position) {
            mCurrentBean = adapter.getItemList().get(position);
        }
        if (mTileView != null && mCurrentBean != null) {
            if (mSelectCover) {
                mTileView.setText(R.string.ensure_to_select_image_as_cover);
            } else {
                mTileView.setText(mCurrentBean.getFileName());
            }
        }
    }


    /**
     * 更新操作区文件信息
     */
    protected void updateCurrentFile() {
        Logger.d(TAG, "updateCurrentFile");
        // The footer is told about the bean only when both exist; otherwise it keeps what it
        // showed before.
        if (mBottomToolBarFragment != null && mCurrentBean != null) {
            mBottomToolBarFragment.setCurrentBean(mCurrentBean, false, mFrom);
        }
    }

    private void initListener() {
        mPager.addOnPageChangeListener(this);
        //标题栏的返回键
        findViewById(R.id.image_title_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                titleBack(arg0);
            }
        });
        // Tapping the loading view toggles only the title bar, which lets the user leave while the
        // picture is still loading.
        mLoadingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mTitleLayout.isShown()) {
                    mTitleLayout.setVisibility(View.GONE);
                } else {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Toggles between immersive mode, where the tools dock, both footers and the title are hidden,
     * and normal mode, where the footer chosen by the source flags returns. Normal mode is skipped
     * entirely while the detail drawer is open. isShown is false when the title or any ancestor is
     * hidden.
     */
    protected void changeFloatView() {
        if (isSupportFullScreen && mTitleLayout.isShown()) {
            mImageTools.setVisibility(View.GONE);
            mToolsBottomBarLayout.setVisibility(View.GONE);
            mSelectImageBottomBarLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.GONE);
            mIsImmersionState = true;
        } else {
            if (isDetailDrawerOpened()) {
                return;
            }
            if (mShowToolsBottomBar) {
                mToolsBottomBarLayout.setVisibility(View.VISIBLE);
            } else {
                //显示图片选择区域时需要判断是否显示 非版权图片 提示
                if (mShowSelectImageBottomBar) {
                    mSelectImageBottomBarLayout.setVisibility(View.VISIBLE);
                    if (!mSelectCover && !EnterpriseConfig.isEnterpriseUser()) {
                        mNotifyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSelectImageBottomBarLayout.setVisibility(View.GONE);
                    mNotifyLayout.setVisibility(View.GONE);
                }
                mToolsBottomBarLayout.setVisibility(View.GONE);
                mImageTools.setVisibility(View.GONE);
            }
            mTitleLayout.setVisibility(View.VISIBLE);
            mIsImmersionState = false;
        }
        Intent intent = new Intent(ACTION_SCREEN_STATE_CHANGE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Returns false when the current page view or its drawer is missing.
     */
    private boolean isDetailDrawerOpened() {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            BottomDrawerLayout drawer = (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
            return drawer == null ? false : drawer.isOpened();
        }
        return false;
    }

    /**
     * Guard makes this a one-way switch: it calls changeFloatView only while the title is showing,
     * so it never leaves immersive mode.
     */
    public void enterFullScreenMode() {
        if (!mTitleLayout.isShown()) {
            return;
        }

        changeFloatView();
    }

    /**
     * Mirror of enterFullScreenMode: it only calls changeFloatView while the title is hidden.
     */
    public void enterNormalScreenMode() {
        if (mTitleLayout.isShown()) {
            return;
        }

        changeFloatView();
    }

    /**
     * Lets pages fade the black backdrop, for example while an image is dragged; nothing happens
     * before initView has found the view.
     */
    public void setBackgroundAlpha(float alpha) {
        if (blackBackground != null) {
            blackBackground.setAlpha(alpha);
        }
    }

    private void titleBack(View v) {
        if (mFrom == UPLOAD_IMAGE) {
            UBCStatistics.onEventStatistics("4060", "upload", "clk", "photo_view", "clk_return", "");
        }
        // Puts a loaded preview back into the loading state before closing, as onBackPressed does.
        IPreviewView preview = getCurrentPreview();
        if (preview != null && preview.isLoaded()) {
            preview.showLoading();
        }

        finish();
    }

    /**
     * 删除当前显示的图片后，重新设置新的图片显示
     */
    protected void changeDelView() {
        if (mPager == null) {
            return;
        }
        int currentIndex = mPager.getCurrentItem();
        int totalPager = 0;
        List<ImagePreviewBean> list = mImagePreviewBeanLoader.getBeanList();
        if (list != null) {
            totalPager = list.size();
        }
        //当删除当前图片后，重新加载数据
        mImagePreviewBeanLoader.removeBeanAt(currentIndex);
        //adapter重新赋值
        mPager.setAdapter(initAdapter());
        Logger.i(TAG, "totalPager::" + totalPager + ":currentIndex::" + currentIndex);
        if (totalPager > 0) {
            if (currentIndex == 0) {
                if (totalPager > 1) {
                    mPager.setCurrentItem(currentIndex);
                    initPageTitle(currentIndex);
                    updateCurrentFile();
                } else {
                    finish();
                }
            } else if (currentIndex < totalPager - 1) {
                if (mLastPosition <= mCurrentPosition) {
                    mPager.setCurrentItem(currentIndex);
                } else {
                    mPager.setCurrentItem(currentIndex - 1);
                }
            } else {
                mPager.setCurrentItem(currentIndex - 1);
                if (totalPager == 2) {
                    initPageTitle(currentIndex - 1);
                    updateCurrentFile();
                }
            }
        } else {
            finish();
        }
        mPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any scroll movement hides the tools dock so it does not stay over a different picture.
        mImageTools.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Main per-page step: it records the last and current positions, sends the statistics and the
     * recent report, updates title and footer, asks the loader for beans around the position and
     * resets the neighbours. When the preview was opened from a rect, message 5013 carries the
     * loader's real position.
     */
    @Override
    public void onPageSelected(int position) {
        mLastPosition = mCurrentPosition;
        mCurrentPosition = position;
        NetdiskStatisticsLog.logEvent("DTImagePreview");
        NetdiskStatisticsLog.logEvent("open_image_file");
        int realPostion = position;
        // Cleared before statisticsLongImage runs, so a wait left over from an earlier page cannot
        // report for this one.
        mWaitImageLoad = false;
        statisticsImagePreview(position);
        statisticsLongImage(position);
        reportRecentPreview(position);
        initPageTitle(position);
        updateCurrentFile();
        if (mImagePreviewBeanLoader != null) {
            mImagePreviewBeanLoader.loadBeans(position, this);
            realPostion = mImagePreviewBeanLoader.getRealPosition(position);
        }

        resetNeighbor();
        Logger.d(TAG, "onPageSelected position:" + position + " currentItem:" + mPager.getCurrentItem() + "  realPosition:" + realPostion);

        if (mInitImageFromRect != null) {
            MessageDispatcher.sendMessage(5013, realPostion, -1, null);
        }

        // After a rotation the duration overlay of a feature 2 bean is placed again when a page is
        // selected.
        if (mCurrentBean != null && mCurrentBean.hasFeature(2) && mIsConfigChanged) {
            resetVideoDurationPosition();
        }

        mIsConfigChanged = false;
    }

    protected void reportRecentPreview(int position) {
        Logger.d("recent_report", "needReportRecent ： " + needReportRecent);
        if (needReportRecent) {
            // The bean lookup's result is discarded; when reporting is off this call is skipped.
            getCurrentBean(position);
        }
    }

    /**
     * Counts per source: file previews, cloud-type previews, with an extra counter for cloud and
     * album images, and a total for every call. GIF, downloaded and feature 3 beans add further
     * counters, and page show and from-page events are sent even when the bean is null.
     */
    private void statisticsImagePreview(int position) {
        if (mFrom == FILE_IMAGE) {
            NetdiskStatisticsLogForMutilFields.getInstance().reportCount("cloud_file_image_preview");
        } else if (mFrom == CLOUD_IMAGE || mFrom == LATEST_IMAGE || mFrom == ALBUM_CLOUD_IMAGE
                || mFrom == MEDIA_LIBRARY) {
            NetdiskStatisticsLogForMutilFields.getInstance().reportCount("cloud_image_image_preview");
            if (mFrom == CLOUD_IMAGE || mFrom == ALBUM_CLOUD_IMAGE) {
                NetdiskStatisticsLogForMutilFields.getInstance().reportCount("cloud_and_property_album_preview_count_80");
            }
        }

        // 点击了多少图片
        NetdiskStatisticsLogForMutilFields.getInstance().reportCount("image_preview_total_count_80");

        ImagePreviewBean currentBean = getCurrentBean(position);
        if (currentBean != null) {
            if (FileType.isGif(currentBean.getFileName())) {
                NetdiskStatisticsLogForMutilFields.getInstance().reportCount("gif_image_preview_count");
            }
            // 点击了多少已下载过的图片
            if (currentBean.isDownloaded()) {
                NetdiskStatisticsLogForMutilFields.getInstance().reportCount("preview_download_image_count");
            }
            if (currentBean.hasFeature(3)) {
                NetdiskStatisticsLogForMutilFields.getInstance().reportCount("image_preview_live_photo_count");
                if (mFrom == TASK_IMAGE) {
                    NetdiskStatisticsLogForMutilFields.getInstance().reportCount("image_preview_live_photo_from_task_count");
                }
            }
        }

        // 上报来源页面
        ImagePreviewStatistics.reportFromPage(currentBean, mFromPage);
        // 图片预览页面曝光
        ImagePreviewStatistics.reportPageShow(currentBean, this);
    }

    /**
     * Returns the preview view stored as a tag on the current page, or null when the page is not
     * laid out or holds another kind of view.
     */
    IPreviewView getCurrentPreview () {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view != null) {
            Object object = view.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (object != null && object instanceof IPreviewView) {
                return (IPreviewView) object;
            }
        }

        return null;
    }

    public CloudFile getCurrentCloudFile() {
        CloudFile cloudFile = null;
        ImagePreviewBean currentImageBean = getCurrentBean(mCurrentPosition);
        if (currentImageBean != null) {
            cloudFile = currentImageBean.getFile();
        }
        return cloudFile;
    }

    /**
     * Returns null when there is no adapter or the position is past the end of its list; a
     * negative position is not checked.
     */
    private ImagePreviewBean getCurrentBean(int position) {
        if (mAdapter != null && mAdapter.getItemList() != null && mAdapter.getItemList().size() > position) {
            return mAdapter.getItemList().get(position);
        }
        return null;
    }

    private boolean mWaitImageLoad;

    /**
     * Counts long images from the bean's preview info when it has both dimensions, and otherwise
     * from the intrinsic size of the drawable already shown. With no drawable yet it sets
     * mWaitImageLoad, and onImageLoadComplete repeats the check for the current page.
     */
    private void statisticsLongImage(int position) {
        ImagePreviewBean bean = getCurrentBean(position);
        ImagePreviewInfo previewInfo = bean == null ? null : bean.getPreviewInfo();
        if (previewInfo != null && previewInfo.mWidth > 0 && previewInfo.mHeight > 0) {
            if (isLongImage(previewInfo.mWidth, previewInfo.mHeight)) {
                // 长图预览次数
                NetdiskStatisticsLogForMutilFields.getInstance().reportCount("image_preview_long_image_count");
            }
        } else {
            View view = mPager.findViewWithTag(mPager.getCurrentItem());
            if (view != null) {
                GalleryPhotoView photoView = (GalleryPhotoView) view.findViewById(R.id.image);
                Drawable drawable = photoView == null ? null : photoView.getDrawable();
                if (drawable != null) {
                    if (isLongImage(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())) {
                        // 长图预览次数
                        NetdiskStatisticsLogForMutilFields.getInstance().reportCount("image_preview_long_image_count");
                    } else {
                        // 预览非长图，但是从URL的宽高中没有获取到宽高的次数
                        NetdiskStatisticsLogForMutilFields.getInstance().reportCount("image_preview_unsure_long_image_count");
                    }
                } else {
                    mWaitImageLoad = true;
                }
            }
        }
    }

    /**
     * Uses integer division, so the ratio is truncated: 1080 by 4000 gives 4000 / 1080 = 3, which
     * passes a threshold of 3 but not 4. Checking the minimum width first also keeps the division
     * away from a zero width unless that minimum is zero or below.
     */
    private boolean isLongImage(int width, int height) {
        return width >= mLongImageMinWidth && height / width >= mLongImageMinAspectRatio;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Toggles the chrome on the menu key; returning false keeps the options menu from showing.
        changeFloatView();
        return false;
    }

    /**
     * 切换工具坞的显示
     */
    public void showImageTools() {
        NetdiskStatisticsLog.logEvent("click_image_tools");
        Logger.e(TAG, "showImageTools need count");

        if (mImageToolsFragment == null) {
            return;
        }
        if (mImageTools.getVisibility() != View.GONE) {
            mImageTools.setVisibility(View.GONE);
        } else {
            mImageTools.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tool list views carry a ToolboxAppInfo as their tag, and its package name picks the
        // app to open the picture with.
        ToolboxAppInfo info = (ToolboxAppInfo) view.getTag();
        mNowEditTools = info.packageName;
        NetdiskStatisticsLogForMutilFields.getInstance().reportCount("iamge_tools_app", mNowEditTools);
        if (mCurrentBean != null) {
            // 已下载则直接用所选工具打开，否则先下载
            if (mCurrentBean.isDownloaded()) {
                IntentUtils.openWithApp(this, "image/*", mNowEditTools, mCurrentBean.getLocalPath());
                mNowEditUrl = null;
                mNowEditTools = null;
            } else {
                mNowEditUrl = mCurrentBean.getFile().getFilePath();
                mBottomToolBarFragment.downloadPic(null);
            }
        }
    }

    @Override
    public void onLoadFinish() {
        boolean isFirst = AppConfigStore.getInstance().getBoolean(FIRST_OPEN_IMAGE_VIEW, true);
        if (isFirst) {
            AppConfigStore.getInstance().putBoolean(FIRST_OPEN_IMAGE_VIEW, false);
            AppConfigStore.getInstance().commit();
            mTitleLayout.setVisibility(View.VISIBLE);
            if (mShowToolsBottomBar) {
                mToolsBottomBarLayout.setVisibility(View.VISIBLE);
                mSelectImageBottomBarLayout.setVisibility(View.GONE);
            } else {
                //显示图片选择区域时需要判断是否显示 非版权图片 提示
                if (mShowSelectImageBottomBar) {
                    mSelectImageBottomBarLayout.setVisibility(View.VISIBLE);
                    if (!mSelectCover && !EnterpriseConfig.isEnterpriseUser()) {
                        mNotifyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSelectImageBottomBarLayout.setVisibility(View.GONE);
                    mNotifyLayout.setVisibility(View.GONE);
                }
                mToolsBottomBarLayout.setVisibility(View.GONE);
                mImageTools.setVisibility(View.GONE);
            }
            Logger.e(TAG, "need count");
        }
    }

    @Override
    public void onLoadSuccess(final int position, final int offset, final List<ImagePreviewBean> list) {
        mCurrentOffset = offset;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImagePagerAdapter adapter = (ImagePagerAdapter) mPager.getAdapter();
                adapter.setItemList(new ArrayList<>(list));
                adapter.notifyDataSetChanged();
                Logger.d(TAG, "onPageSelected offset " + offset + " " + position);
                if (offset > 0) {
                    mPager.setCurrentItem(position + offset, false);
                }
            }
        });
    }

    @Override
    public void onImageLoadComplete(int position, boolean isFailed) {
        // Loads of pages other than the current one are ignored; the current one removes the
        // loading view, and the title comes back only when the load succeeded.
        if (position == mPager.getCurrentItem()) {
            mPager.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            if (!isFailed) {
                mTitleLayout.setVisibility(View.VISIBLE);
            }

            startImageDetailGuide();

            // Finishes the long-image check that statisticsLongImage put off until a drawable
            // existed.
            if (mWaitImageLoad) {
                mWaitImageLoad = false;
                statisticsLongImage(position);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only clicks from a view with the image id toggle the chrome.
        if (view.getId() == R.id.image) {
            changeFloatView();
        }

    }

    /**
     * In portrait, with a current bean and the guide not yet marked, sources outside the excluded
     * list persist the shown flag asynchronously; excluded sources and landscape leave the flag
     * unset so a later preview can still set it.
     */
    private void startImageDetailGuide() {
        if (!AppConfigStore.getInstance().getBoolean("image_detail_guide_shown") && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && mCurrentBean != null) {
            if (mFrom == CARD_PACKAGE_FILE_IMAGE || mFrom == CARD_PACKAGE_LATEST_IMAGE || mFrom == CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE
            || mFrom == FEED_IMAGE || mFrom == STORY_IMAGE || mFrom == TRADE_IMAGE || mSelectCover || mFrom == UPLOAD_IMAGE
            || mFrom == SHARE_IMAGE || mFrom == SWAN_IMAGE) {
                Logger.d(TAG, "故事详情页、卡包和外链分享图片预览屏蔽手势，不出引导");
            } else {
                AppConfigStore.getInstance().putBoolean("image_detail_guide_shown", true);
                AppConfigStore.getInstance().asyncCommit();
            }
        } else {
            Logger.d(TAG, "do not show guide");
        }
    }
    public int getFrom() {
        return mFrom;
    }

    /**
     * 打开的Activity数量太多（≥15）时，关闭之前打开的Activity
     */
    private void clearTooManyActivities() {
        int count = sActivities.size();
        if (count < 15) {
            return;
        }
        // 当打开的看图Activity太多时，清除之前图片位置
        mInitImageFromRect = null;
        mBackImageToRect = null;

        Logger.w(TAG, "close too many activities");

        final int leaveCount = 1; // 保留最后打开的Activity

        // 遍历 sActivities 关闭其余 Activity
        for (int i = count - 1 - leaveCount; i > 0; i--) {
            Activity activity = sActivities.get(i);
            if (activity != null && activity.getParent() == null) {
                activity.finish();
            } else {
                break;
            }
        }
    }

    @Override
    protected boolean needSetStatusBar() {
        // Returns false because initView already makes the status bar translucent and pads the
        // title bar.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 11 and 12 are passed to the footer fragment; a successful tag edit reloads
        // the current item's info.
        if (requestCode == 11 || requestCode == 12) {
            mBottomToolBarFragment.onActivityResult(requestCode, resultCode, data);
        } else if(requestCode == REQUEST_CODE_MODIFY_TAGS && RESULT_OK == resultCode) {
            // 修改标签成功页面刷新
            if (mAdapter != null) {
                mAdapter.loadItemInfoAt(mCurrentPosition);
            }
        }
    }

    @Override
    public VastView getVastView() {
        if (mVastView == null) {
            mVastView = new VastView(getApplicationContext());
            mVastView.initPlayer();
            if (Logger.isDebug()) {
                mVastView.setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);
            }
        }
        return mVastView;
    }

    private String getVideoPlayerSoPath () {
        return getFilesDir().getAbsolutePath();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public boolean supportVideoPlay () {
        return !mSelectCover && mFrom != CARD_PACKAGE_CIRCULAR_WIDGET_IMAGE
                && mFrom != CARD_PACKAGE_FILE_IMAGE && mFrom != CARD_PACKAGE_LATEST_IMAGE;
    }

    @Override
    public void startPlayVideo() {
        NetdiskStatisticsLogForMutilFields.getInstance().reportCount("image_preview_live_photo_play_video_click");
        if (mFrom == TASK_IMAGE) {
            NetdiskStatisticsLogForMutilFields.getInstance().reportCount("live_photo_from_task_play_video_click");
        }
    }

    @Override
    public void playVideoError() {
        NetdiskStatisticsLogForMutilFields.getInstance().reportCount("image_preview_live_photo_play_video_failed");
    }

    private void resetVideoView () {
        if (mVastView != null) {
            mVastView.destroyPlayer();
        }
    }

    /**
     * Holds the activity through a WeakReferenceHandler, so messages queued in MessageDispatcher
     * do not keep a closed preview alive; messages for a destroyed activity are dropped.
     */
    private static class RefreshHandler extends WeakReferenceHandler<ImagePagerActivity> {

        RefreshHandler(ImagePagerActivity activity) {
            super(activity);
        }

        @Override
        protected void onHandleMessage(ImagePagerActivity activity, Message msg) {
            if (activity == null || activity.isDestroying()) {
                return;
            }

            switch (msg.what) {
                case 5014:
                    // Only the top activity takes the new return rect, so when several previews
                    // are stacked a broadcast rect changes only the visible one.
                    if (activity.equals(BaseActivity.getTopActivity())) { // 保证是顶部Activity
                        activity.mBackImageToRect = (Rect) msg.obj;
                        Logger.d(TAG, "back rect:" + activity.mBackImageToRect.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取点击进入当前页面的页面名称
     * */
    private String mFromPage;
    public String getFromPage() {
        // Never returns null; a missing from-page becomes an empty string.
        return mFromPage == null ? "" : mFromPage;
    }

    public OnImagePagerFooterToolBarFragment getBottomToolBarFragment() {
        return mBottomToolBarFragment;
    }

    /**
     * Opens the detail drawer of the current page through the adapter; nothing happens when the
     * page or its drawer is missing.
     */
    public void onDetailClick () {
        View view = mPager.findViewWithTag(mPager.getCurrentItem());
        if (view == null) {
            return;
        }
        BottomDrawerLayout drawer = (BottomDrawerLayout) view.findViewById(R.id.detail_drawer);
        if (drawer != null) {
            if (mAdapter != null) {
                mAdapter.openDetailDrawer(drawer);
            }
        }
    }

    public boolean getIsImmersionState() {
        return mIsImmersionState;
    }

    @Override
    protected void addMongoliaView() {
    }

    @Override
    public void changeStatusColor() {
    }

    public Activity getActivity() {
        return this;
    }
}
