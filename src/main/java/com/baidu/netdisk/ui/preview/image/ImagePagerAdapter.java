/*
 * Supplies the pages of a ViewPager image preview: each page is a preview view built by
 * ImagePreviewViewFactory for one PreviewBean, and the adapter loads that page's image from a
 * cached preview file, a local path, a share-directory metadata lookup, a downloaded GIF, or a
 * remote URL. Load results come back through ImageLoadCallback or WeakResultReceiver into
 * onImageLoadComplete, which notifies the activity, reports statistics and preloads the following
 * items. The adapter also wires per-page gestures: long press or an upward fling opens the detail
 * drawer, and dragging the image fades the background and either finishes the activity or snaps
 * the image back. Story data is requested through a StoryViewModel scoped to the activity, and a
 * single observer binds matching stories to the current preview. The activity, the item list and
 * the shared defaultOptions are common state for all pages.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageSize;
import com.baidu.netdisk.base.imageloader.ImageThumbs;
import com.baidu.netdisk.base.imageloader.ThumbnailKeyProvider;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudimage.preview.ImageInfoLoader;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.lib.app.LibHelper;
import com.baidu.netdisk.preview.image.LivePhotoBean;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.story.ImageRequestParams;
import com.baidu.netdisk.story.model.ImagePagerStoryInfo;
import com.baidu.netdisk.story.viewmodel.StoryViewModel;
import com.baidu.netdisk.ubc.UbcOperateReporter;
import com.baidu.netdisk.ui.OnImagePagerFooterToolBarFragment;
import com.baidu.netdisk.ui.ScanButtonPresenter;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.utils.album.AlbumUtils;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.netdisk.utils.path.PathConfig;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.netdisk.widget.imageanimator.PhotoViewAttacher;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Implements both listener interfaces so that the info loader and each preview view call back into
 * this one adapter, which then forwards to the activity.
 */
public class ImagePagerAdapter extends PagerAdapter
        implements ImageInfoLoader.OnImageInfoLoadListener, IPreviewListener {

    private static final String TAG = "ImagePagerAdatper";
    /**
     * Marks mFirstPosition as unset; since pager positions start at 0, the enter animation in
     * onItemSelected cannot match any page until setFirstPosition is called.
     */
    private static final int INVALID_ID = -1;
    /**
     * 30 * 1024 * 1024 = 31457280; when AlbumUtils.getRemainingMemory() returns less than this,
     * downgradeDecodeIfLowMemory switches full-image decoding to RGB_565.
     */
    private static final long LOW_MEMORY_THRESHOLD = 30 * 1024 * 1024;

    protected ImagePagerActivity activity;

    /**
     * Backing list for every page; getCount reads its size directly, and pages index into it by
     * position.
     */
    protected List<PreviewBean> mItemList;

    /**
     * Created in the constructor with this adapter as its listener, so both onImageInfoLoaded
     * overloads receive its results.
     */
    protected final ImageInfoLoader imageInfoLoader;

    /**
     * Shared options for full images; downgradeDecodeIfLowMemory mutates it in place, and
     * loadPreviewImage clones it before applying a per-item size.
     */
    private RequestOptions defaultOptions;
    /**
     * Set only when the adapter is built with needThumb; its being null is what sends
     * onImageLoadComplete to preloadAdjacent instead of the network preload branch.
     */
    private RequestOptions thumbOptions;

    /**
     * Starts true so the first completed load preloads the next item; it is set back to true off
     * Wi-Fi and cleared after position + 1 is preloaded.
     */
    private boolean preloadPending = true;

    /**
     * Set in the constructor and cleared the first time the page at mFirstPosition is selected, so
     * the enter animation plays at most once.
     */
    private boolean firstEnterPending;

    private int mFirstPosition = INVALID_ID;

    /**
     * Screen rectangle the preview opened from; when null there is no enter animation, no
     * drag-to-dismiss interception and no grid thumbnail key.
     */
    private Rect mInitImageFromRect;

    /**
     * When false, long press and upward fling never open the detail drawer.
     */
    private boolean allowDetailDrawer = true;

    /**
     * Passed to ImageDetailPanelBinder and to the toolbar's updateScanBean.
     */
    protected int mFrom = -1;

    private IShareDirectory mShareDirectoryManager;

    /**
     * Holds a reference to the receiver of the most recent share-path metadata request; each such
     * request replaces it.
     */
    private ResultReceiver mResultReceiver;

    /**
     * Becomes true once the stories observer receives stories for the current item, and gates
     * showStoryView.
     */
    private boolean hasStoryData = false;

    private String mFromPage = "";

    private final StoryViewModel storyViewModel;
    /**
     * Refreshed from activity.getCurrentPreview() at the start of each story method rather than
     * trusted from an earlier call.
     */
    private IPreviewView currentPreview;
    /**
     * Last story whose fs id matched the current item; the drawer methods copy its story list into
     * an item with the same file id.
     */
    private ImagePagerStoryInfo currentStory;

    private ImagePreviewExtras previewExtras;

    /**
     * The observer currently registered on the view model's stories, kept so observeStories can
     * remove it before adding a new one.
     */
    private Observer activeStoriesObserver;

    /**
     * Reports code 1000 for a successful load and 1001 to 1005 for the distinct failure paths in
     * loadPreviewImage, ImageLoadCallback and WeakResultReceiver.
     */
    protected UbcOperateReporter ubcLogger = new UbcOperateReporter("120001");

    public interface OnImageLoadListener {
        public void onImageLoadComplete(int position, boolean success);
    }

    /**
     * Both branches size full images to the full-screen thumbnail size and decode as ARGB_8888;
     * needThumb additionally skips the memory cache, uses DiskCacheStrategy.uJL and creates
     * thumbOptions with the same size for preloading.
     */
    public ImagePagerAdapter(ImagePagerActivity activity, List<PreviewBean> itemList,
                             boolean needThumb) {
        this.activity = activity;
        this.mItemList = itemList;
        this.imageInfoLoader = new ImageInfoLoader();
        this.imageInfoLoader.setOnImageInfoLoadListener(this);
        this.mShareDirectoryManager = (IShareDirectory) activity.getService("share_directory_service");

        this.defaultOptions = new RequestOptions();
        this.defaultOptions.error(R.drawable.image_preview_error);

        // The key provider's full-screen size is read once here, so later screen-size changes do
        // not alter these options.
        ImageSize screen = ImageLoader.getInstance().getKeyProvider().getSize(
                ThumbnailSizeType.FULL_SCREEN_THUMBNAIL_SIZE);
        if (needThumb) {
            this.defaultOptions
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.uJL)
                    .override(screen.mWidth, screen.mHeight)
                    .dontAnimate().format(DecodeFormat.PREFER_ARGB_8888);
            this.thumbOptions = new RequestOptions();
            this.thumbOptions
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.uJL)
                    .override(screen.mWidth, screen.mHeight)
                    .dontAnimate();
        } else {
            this.defaultOptions
                    .override(screen.mWidth, screen.mHeight)
                    .dontAnimate().format(DecodeFormat.PREFER_ARGB_8888);
        }

        firstEnterPending = true;

        // ViewModelProvider with the activity as owner returns the StoryViewModel held in the
        // activity's store, so code using the same owner shares this instance.
        storyViewModel = new ViewModelProvider(activity,
                activity.getDefaultViewModelProviderFactory()).get(StoryViewModel.class);
    }

    /**
     * Delegates the option setup to the three-argument constructor, then stores the source rect,
     * drawer permission, origin code and page name.
     */
    public ImagePagerAdapter(ImagePagerActivity activity, List<PreviewBean> itemList,
                             boolean needThumb, Rect initImageRect, boolean allowDetail,
                             int from, String fromPage) {
        this(activity, itemList, needThumb);
        this.mFrom = from;
        this.mInitImageFromRect = initImageRect;
        this.allowDetailDrawer = allowDetail;
        this.mFromPage = fromPage;
    }

    public List<PreviewBean> getItemList() {
        return this.mItemList;
    }

    /**
     * Notifies the activity first, then preloads ahead: with 10 items at position 3 on Wi-Fi it
     * preloads items 5 and 6, then item 4 if preloadPending is set; off Wi-Fi only item 4 is
     * preloaded.
     */
    protected void onImageLoadComplete(int position, boolean success) {
        this.activity.onImageLoadComplete(position, success);

        if (success) {
            ubcLogger.reportLog(0, 1000, "image preview thumb load success");
        }

        // Without thumbOptions there is nothing to preload by URL, so only downloaded items two
        // and three ahead are decompressed.
        if (this.thumbOptions == null) {
            preloadAdjacent(position);
            return;
        }

        if (NetworkState.isWifi(this.activity.getContext())) {
            // For position 8 of 10, 8 < 8 and 8 < 7 both fail, so only the position + 1 check
            // below can still preload item 9.
            if (position < getCount() - 2) {
                PreviewBean item = this.mItemList.get(position + 2);
                if (item != null) {
                    loadItemImage(item);
                }
            }

            if (position < getCount() - 3) {
                PreviewBean item = this.mItemList.get(position + 3);
                if (item != null) {
                    loadItemImage(item);
                }
            }
        } else {
            // Off Wi-Fi the flag is re-armed on every completion, so each finished load preloads
            // exactly its next neighbour.
            this.preloadPending = true;
        }

        // On Wi-Fi the flag stays cleared after the first preload, so later completions only fetch
        // the items two and three ahead.
        if (this.preloadPending && position < getCount() - 1) {
            PreviewBean item = this.mItemList.get(position + 1);
            loadItemImage(item);
            this.preloadPending = false;
        }
    }

    /**
     * Looks only two and three items ahead and decompresses those that are downloaded and match
     * type 3; the cast relies on such items being LivePhotoBean instances.
     */
    private void preloadAdjacent(int position) {
        if (position < getCount() - 2) {
            PreviewBean item = this.mItemList.get(position + 2);
            if (item != null && item.matchesType(3)
                    && item.isDownloaded()) {
                ((LivePhotoBean)item).decompress();
            }
        }
        if (position < getCount() - 3) {
            PreviewBean item = this.mItemList.get(position + 3);
            if (item != null && item.matchesType(3)
                    && item.isDownloaded()) {
                ((LivePhotoBean)item).decompress();
            }
        }
    }

    /**
     * Passes the item and flag straight back to the loader, then starts story observation for the
     * same item.
     */
    @Override
    public void onImageInfoLoaded(PreviewBean item, boolean success) {
        this.imageInfoLoader.loadImageInfo(item, success);
        observeStories(item);
    }

    /**
     * Null is ignored; a downloaded type 3 item is decompressed locally, and anything else is
     * preloaded from its path2 URL.
     */
    private void loadItemImage(PreviewBean item) {
        if (item == null) {
            return;
        }

        if (item.isDownloaded() && item.matchesType(3)) {
            ((LivePhotoBean)item).decompress();
        } else {
            loadImageUrl(item.getPath2());
        }
    }

    /**
     * An empty URL is logged and skipped; otherwise the image is fetched ahead of display with
     * thumbOptions.
     */
    private void loadImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            KernelLog.d(TAG, "图片地址为空");
            return;
        }
        ImageLoader.getInstance().preload(imageUrl, this.thumbOptions);
    }

    /**
     * Replaces the list without notifying the pager, so the caller has to trigger
     * notifyDataSetChanged itself.
     */
    public void setItemList(List<PreviewBean> itemList) {
        this.mItemList = itemList;
    }

    /**
     * Tears a page down in order: the preview view's onDestroy, then clearing the loader's request
     * on the image view so a late result is not delivered to a recycled view, then removal from
     * the container; any exception is logged instead of propagated.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        try {
            View v = (View)view;
            Object tag = v.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (tag instanceof ImagePreviewView) {
                ImagePreviewView imagePreviewView = (ImagePreviewView)tag;
                imagePreviewView.onDestroy();
            }

            ImageView imageView = v.findViewById(R.id.image);
            ImageLoader.getInstance().clear(imageView);

            container.removeView((View)view);
        } catch (Exception e) {
            KernelLog.e(TAG, "destroyItem e.toString = " + e.toString());
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    /**
     * Returning POSITION_NONE makes the ViewPager destroy and re-instantiate every page on each
     * notifyDataSetChanged, so pages always reflect the current list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No pager state is saved, so pages are rebuilt from the item list after recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
    }

    /**
     * Resets the background alpha that a drag may have lowered, builds the page through the
     * factory with this adapter as listener, and returns the root view itself as the page key,
     * which isViewFromObject and destroyItem both rely on.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(TAG, "instantiateItem position = " + position);
        activity.setBackgroundAlpha(1.f);
        PreviewBean item = this.mItemList.get(position);
        ImagePreviewViewFactory floatLayoutPanel = new ImagePreviewViewFactory();
        IPreviewView previewView = floatLayoutPanel.createPreviewView(item, position, this);
        previewView.attachContext(this.activity);
        container.addView(previewView.getRootView(), 0);
        return previewView.getRootView();
    }

    /**
     * Out-of-range positions and items already loading are ignored, so repeated calls for the same
     * page do not start duplicate info requests.
     */
    void loadItemAt(int position) {
        if (position >= this.mItemList.size() || position < 0) {
            return;
        }
        PreviewBean item = this.mItemList.get(position);
        if (item.isLoading()) {
            return;
        }
        if (this.imageInfoLoader != null) {
            this.imageInfoLoader.loadImageInfo(item, true);
        }
    }

    @Override
    public VideoPlayerView.IVideoPlayListener getVideoPlayListener() {
        return this.activity;
    }

    /**
     * The drawer, stories and scan button all act on this activity-reported position, not on the
     * position a page was built for.
     */
    @Override
    public int getCurrentPosition() {
        return this.activity.getCurrentPosition();
    }

    /**
     * The drawer starts in state 1; in an enterprise space or the youth app it is made unopenable
     * and no gesture listeners are attached.
     */
    @Override
    public void setupGestures(final GalleryPhotoView galleryView,
                              final BottomDrawerLayout drawer, final int position) {
        drawer.setInitialState(1);
        if (this.activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE
                || !this.allowDetailDrawer) {
            KernelLog.d(TAG, "横屏时不触发图片详情");
        }

        EnterpriseSpaceUtils userInfoHolder = EnterpriseSpaceUtils.INSTANCE;
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()
                && !LibHelper.isYouthApp(activity)) {
            // canOpen checks the item at this page's own position; a null item also disables the
            // drawer permanently for this page.
            drawer.setDrawerListener(new BottomDrawerLayout.DrawerListener() {
                @Override
                public void onDrawerClosed() {
                }

                @Override
                public void onDrawerOpened() {
                    if (activity != null && !activity.isFinishing()) {
                        activity.enterFullScreenMode();
                        NetdiskStatisticsLogForMutilFields.getInstance().addField(
                                "image_detail_drawer_show", String.valueOf(activity.getFrom()));
                        NetdiskStatisticsLogForMutilFields.getInstance().addField(
                                "new_image_detail_drawer_show", String.valueOf(activity.getFrom()));
                    }
                }

                @Override
                public boolean canOpen() {
                    if (mItemList == null || mItemList.get(position) == null) {
                        drawer.setOpenable(false);
                        return false;
                    }
                    return true;
                }
            });

            // Opens the drawer only in portrait, when details are allowed and the photo is at
            // scale exactly 1.0, so a zoomed image keeps its long press; returning false leaves
            // the event unconsumed.
            galleryView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (activity.getResources().getConfiguration().orientation
                            != Configuration.ORIENTATION_LANDSCAPE
                            && allowDetailDrawer) {
                        if (galleryView != null
                                && galleryView.getIPhotoViewImplementation() != null
                                && galleryView.getScale() == 1.0f) {
                            openDetailDrawer(drawer);
                        }
                    }
                    return false;
                }
            });

            // An upward swipe opens the drawer: a fling from y 800 to y 650 gives 800 - 650 = 150
            // > 100 and opens it, while one ending at 750 gives 50 and does not.
            galleryView.setOnSingleFlingListener(new PhotoViewAttacher.OnSingleFlingListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (activity.getResources().getConfiguration().orientation
                            != Configuration.ORIENTATION_LANDSCAPE && allowDetailDrawer) {
                        if (Math.abs(velocityY) > 0.f
                            && galleryView.getScale() == 1.f
                            && e1.getY() - e2.getY() > 100
                            && mItemList != null && mItemList.get(position) != null) {
                            activity.enterFullScreenMode();
                            openDetailDrawer(drawer);
                            NetdiskStatisticsLogForMutilFields.getInstance().addField(
                                    "preview_image_view_detail");
                        }
                    }
                    return false;
                }
            });
        } else {
            drawer.setOpenable(false);
        }
    }

    /**
     * Works on the activity's current position; if the current story matches the item's file id,
     * its stories are attached before the panel is bound, and the drawer opens only when the
     * binder reports content.
     */
    public void openDetailDrawer(BottomDrawerLayout drawerLayout) {
        int currentPosition = getCurrentPosition();
        if (this.mItemList != null && currentPosition < this.mItemList.size()) {
            PreviewBean item = this.mItemList.get(currentPosition);
            if (item != null) {
                if (currentStory != null && item.getFile() != null
                        && item.getFile().id == currentStory.getFsId()) {
                    item.setStoryList(currentStory.getStorys());
                }

                activity.enterFullScreenMode();
                ImageDetailPanelBinder statistics = new ImageDetailPanelBinder(activity, item, drawerLayout, mFrom);
                if (!statistics.hasContent()) {
                    return;
                }
                statistics.bindViews();
                drawerLayout.openDrawer();
            }
        }
    }

    /**
     * Binds the detail panel without checking hasContent, plays the drawer's guide animation whose
     * callback restores normal screen mode, and stores key_has_show_image_detail_guide as true
     * with an asynchronous commit.
     */
    public void showDetailGuide(BottomDrawerLayout drawerLayout) {
        if (LibHelper.isYouthApp(activity)) {
            return;
        }
        int currentPosition = getCurrentPosition();
        // Unlike openDetailDrawer there is no bounds check here.
        if (this.mItemList != null) {
            PreviewBean item = this.mItemList.get(currentPosition);
            if (item != null) {
                if (currentStory != null && item.getFile() != null
                        && item.getFile().id == currentStory.getFsId()) {
                    item.setStoryList(currentStory.getStorys());
                }

                activity.enterFullScreenMode();
                ImageDetailPanelBinder statistics = new ImageDetailPanelBinder(activity, item, drawerLayout, mFrom);
                statistics.bindViews();
                BottomDrawerLayout.OnAnimationCallback callback
                        = new BottomDrawerLayout.OnAnimationCallback() {
                    @Override
                    public void enterNormalScreenMode() {
                        activity.enterNormalScreenMode();
                    }
                };
                drawerLayout.showGuide(callback);
                AppConfig4.getPrefs().putBoolean("key_has_show_image_detail_guide", true);
                AppConfig4.getPrefs().asyncCommit();
            }
        }
    }

    /**
     * Tap forwards to the activity's click handler; the move listener implements drag-to-dismiss
     * with its own per-page state.
     */
    @Override
    public void bindViewMoveListeners(final IPreviewView previewView,
                                              final GalleryPhotoView galleryView, final BottomDrawerLayout drawer) {
        if (galleryView == null) {
            return;
        }

        galleryView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                activity.onClick(view);
            }
        });

        galleryView.setOnViewMoveListener(new PhotoViewAttacher.OnViewMoveListener() {
            // lastAlpha tracks how far the fade has gone and firstMove marks the start of a drag;
            // both are reset only when a drag is cancelled in onMoveEnd.
            float lastAlpha = 0.0f;
            boolean firstMove = true;
            @Override
            public boolean shouldInterceptMove() {
                boolean opened = false;

                if (drawer != null) {
                    opened = drawer.isOpened();
                }

                if (opened) {
                    return false;
                }

                if (mInitImageFromRect == null) {
                    return false;
                }

                activity.enterFullScreenMode();
                return true;
            }


            @Override
            public void onMove(float dx, float dy, float scale, float degree) {
                if (firstMove) {
                    previewView.onDragStart();
                }

                final float transY = galleryView.getAttacher().getTranslateY() + dy;

                galleryView.scaleAndTranslateAnimate(dx, dy, scale, degree);

                // Background fades out as the image is dragged down by up to 200px
                float alpha = transY / 200;
                // A translation of 100 gives alpha 0.5 and background 0.5; 250 gives 1.25, clamped
                // to 1.0, and the background becomes 0.
                if (alpha > 1.f) {
                    alpha = 1.f;
                }

                // Once lastAlpha reaches 1.0 the background is no longer updated during this drag,
                // so a drag that passed 200 pixels stays committed to dismissal.
                if (lastAlpha < 1.0f) {
                    activity.setBackgroundAlpha(1 - alpha);
                    lastAlpha = alpha;
                }

                if (firstMove) {
                    firstMove = false;
                    if (previewView != null) {
                        previewView.onFirstDragMove();
                    }
                }
            }

            @Override
            public void onMoveEnd(float velocity) {
                // lastAlpha is exactly 1.0 only after the drag reached 200 pixels, which finishes
                // the activity; a shorter drag resets the matrix, restores the background and
                // re-arms firstMove.
                if (lastAlpha == 1.0f) {
                    activity.finish();
                    NetdiskStatisticsLogForMutilFields.getInstance().addField(
                            "play_exit_animate_finish_preview");
                } else {
                    galleryView.resetSuppMatrix();
                    galleryView.applyMatrix();
                    activity.setBackgroundAlpha(1.f);
                    previewView.onDragCancel();
                    lastAlpha = 0.f;
                    if (previewView != null) {
                        previewView.onDragReset();
                    }
                    firstMove = true;
                }
            }
        });
    }

    @Override
    public boolean onItemSelected(int position, IPreviewView previewView, PreviewBean item) {
        if (previewView == null || previewView.getPhotoView() == null
                || item == null) {
            return false;
        }
        if (this.firstEnterPending && position == mFirstPosition) {
            this.firstEnterPending = false;
            GalleryPhotoView gallery = previewView.getPhotoView();
            if (this.mInitImageFromRect != null) {
                gallery.playEnterAnimate(this.mInitImageFromRect, null);
            }
        }
        return false;
    }

    @Override
    public void loadPreviewImage(final IPreviewView previewView,
                                          final int position, PreviewBean item) {
        if (previewView == null || previewView.getPhotoView() == null) {
            return;
        }

        if (item == null
                || TextUtils.isEmpty(item.getPath2())) {
            previewView.showFailedIcon();
            onImageLoadComplete(position, false);
            // A null item reports code 1001, while an item with an empty path2 reports 1002 tagged
            // with its file extension.
            if (item == null) {
                ubcLogger.reportLog(1, 1001, "CloudFile is null");
            } else {
                ubcLogger.reportLogWithTags(1, 1002,
                        "CloudFile getResourceUrl is empty", ubcLogger.extractSecondValues(
                        new Pair<String, String>("fileType",
                                PathUtils.getExtensionWithoutDot(item.getFileName()))));
            }
            return;
        }

        // Runs before any options are chosen, so every display call below uses the downgraded
        // format when memory is low.
        downgradeDecodeIfLowMemory();

        if (item.getFile() != null && !TextUtils.isEmpty(item.getFile().getFilePath())) {
            // The item's file path is appended to the preview save directory, so the same file
            // path always maps to the same cached location.
            String localPath = PathConfig.getPreviewDefaultSaveDir() + item.getFile().getFilePath();
            File file = new File(localPath);
            if (file.exists()) {
                RequestOptions optionsFull = this.defaultOptions;
                // Only a positive width and height replace the screen-size override; otherwise the
                // shared defaults are used as they are.
                if (item.getImageInfo() != null &&
                        item.getImageInfo().mWidth > 0 && item.getImageInfo().mHeight > 0) {
                    // Copies the options with clone() before override so the shared defaultOptions
                    // keep the screen size.
                    optionsFull = this.defaultOptions.clone();
                    optionsFull.override(item.getImageInfo().mWidth, item.getImageInfo().mHeight);
                }
                ImageLoader.getInstance().displayFile(localPath, optionsFull, previewView.getPhotoView(),
                        new ImageLoadCallback(item.getPath2(), this, previewView, position, item));
                return;
            }
        }


        // Items with file id 0 are shown only from localUrl or, failing that, localThumbnailUrl;
        // both outcomes return, so they never reach a network load.
        if (item.getFile() != null
                && item.getFile().getFileId() == 0) {
            String localPath = null;
            if (!TextUtils.isEmpty(item.getFile().localUrl)) {
                localPath = item.getFile().localUrl;
            } else if (!TextUtils.isEmpty(item.getFile().localThumbnailUrl)) {
                localPath = item.getFile().localThumbnailUrl;
            }
            if (localPath != null && !TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                ImageLoader.getInstance().displayFile(localPath, this.defaultOptions,
                        previewView.getPhotoView(),
                        new ImageLoadCallback(item.getPath2(), this, previewView, position, item));
            } else {
                previewView.showFailedIcon();
                onImageLoadComplete(position, false);
                // Code 1003 is reported when neither local path names an existing file.
                ubcLogger.reportLogWithTags(1, 1003,
                        "LocalFile localPath not exists",
                        buildStatisticsArgs(item)
                );
            }
            return;
        }

        final String url = item.getPath2();

        // Share-directory paths need their metadata first: a single-path request is sent with the
        // account's credentials, and WeakResultReceiver continues the load on the main thread.
        if (ShareDirectoryContract.Directories.isSharePath(url)) {
            // 文件夹内需要单独获取合理路径
            mResultReceiver = new WeakResultReceiver(this, item, position, previewView);
            ArrayList<String> paths = new ArrayList<>(1);
            paths.add(url);
            mShareDirectoryManager.getFileMeta(
                    activity.getApplicationContext(),
                    paths, mResultReceiver,
                    AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid());
        } else {

            // A downloaded GIF is shown straight from the file named by path2's URI path and
            // reported as a success immediately; if that file is missing, the normal URL load
            // below runs instead.
            if (item.isDownloaded() && FileType.isGif(item.getFileName())) {
                Uri imageUri = Uri.parse(item.getPath2());
                File file = new File(imageUri.getPath());
                if (file.exists()) {
                    ImageLoader.getInstance().displayLocalFile(file, previewView.getPhotoView());
                    onImageLoadComplete(position, true);
                    return;
                }
            }

            // The thumb key is null when there is no source rect, so only previews opened from a
            // rectangle pass a grid thumbnail key.
            String thumbKey = resolveGridThumbKey(item.getPath2());
            loadWithGlide(item.getPath2(), thumbKey, previewView.getPhotoView(), this.defaultOptions,
                    new ImageLoadCallback(item.getPath2(), this, previewView, position, item));
        }
    }

    /**
     * Protected hook for all URL loads, including the reload in WeakResultReceiver; the URL is
     * passed as both the first and third argument.
     */
    protected void loadWithGlide (String url, String thumbKey, ImageView view,
                                  RequestOptions options, GlideLoadingListener listener) {
        ImageLoader.getInstance().displayUrl(url, thumbKey, url, view, options, listener);
    }

    /**
     * Pages are keyed by their root view, so the key and the view are the same object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Switches the shared defaultOptions to RGB_565 in place; nothing in this class switches it
     * back, so every later page also decodes as RGB_565, and a failure reading memory leaves the
     * format unchanged.
     */
    private void downgradeDecodeIfLowMemory() {
        try {
            long remainingMemory = AlbumUtils.getRemainingMemory();
            KernelLog.d(TAG, "remainingMemory = " + remainingMemory);
            if (remainingMemory < LOW_MEMORY_THRESHOLD) {
                this.defaultOptions.format(DecodeFormat.PREFER_RGB_565);
            }
        } catch (Exception e) {
            KernelLog.w(TAG, e.getMessage(), e);
        }
    }

    /**
     * API 16 and later use setBackground, and older versions use the deprecated
     * setBackgroundDrawable with the same null argument.
     */
    protected void clearBackground(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(null);
        } else {
            view.setBackgroundDrawable(null);
        }
    }

    /**
     * Reads path and md5 from the URL's query, so ...?path=/a.jpg&md5=x yields a request for
     * /a.jpg and x; the grid-size key is used if it is cached, otherwise the full-preload size
     * key.
     */
    private String resolveGridThumbKey(String url) {
        if (this.mInitImageFromRect == null) {
            return null;
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        final ThumbnailKeyProvider keyProvider = ImageLoader.getInstance().getKeyProvider();
        String key = "";
        String path = Uri.parse(url).getQueryParameter("path");
        String md5 = Uri.parse(url).getQueryParameter("md5");
        key = keyProvider.getKey(
                new ImageLoadRequest(path, md5), ThumbnailSizeType.GRID_THUMBNAIL_SIZE
        );
        if (ImageLoader.getInstance().getCached(key) == null) {
            key = keyProvider.getKey(
                    new ImageLoadRequest(path, md5), ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE
            );
        }
        return key;
    }

    /**
     * Items with file id 0 or no file path are skipped; otherwise stories are loaded and one fresh
     * observer is registered for the result.
     */
    private void observeStories(PreviewBean item) {
        if (item == null || item.getFile() == null
                || item.getFile().id == 0 || TextUtils.isEmpty(item.getFile().getFilePath())) {
            // 数据不全等情况，不做相册查询
            return;
        }
        storyViewModel.loadStories(activity, activity, item);

        final Observer storiesObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                List<ImagePagerStoryInfo> stories = (List<ImagePagerStoryInfo>) o;
                handleStories(stories);
            }

            // Only the first story is compared, and only against the item that is current when the
            // result arrives, so results for a page the user has swiped away from are ignored.
            public void handleStories(List<ImagePagerStoryInfo> stories) {
                int currentPosition = getCurrentPosition();
                if (stories.isEmpty() || mItemList == null || currentPosition >= mItemList.size()) {
                    return;
                }
                PreviewBean item = mItemList.get(currentPosition);
                if (item == null) {
                    return;
                }
                ImagePagerStoryInfo story = stories.get(0);
                if (item.getFile() != null && story.getFsId() == item.getFile().id) {
                    hasStoryData = true;
                    bindStories(stories);
                    currentStory = story;
                }
            }
        };

        // The previous observer is removed before the new one is added with the activity as
        // owner, so only one stays registered.
        if (activeStoriesObserver != null) {
            storyViewModel.getStories().removeObserver(activeStoriesObserver);
        }
        activeStoriesObserver = storiesObserver;
        storyViewModel.getStories().observe(activity, storiesObserver);
    }

    void handleStoryView(boolean showStory) {
        if (showStory) {
            showStoryView();
        } else {
            hideStoryView();
        }
    }

    /**
     * Shows the story view only once matching story data has arrived.
     */
    void showStoryView() {
        currentPreview = activity.getCurrentPreview();
        if (currentPreview != null && hasStoryData) {
            currentPreview.showStoryView();
        }
    }

    void hideStoryView() {
        currentPreview = activity.getCurrentPreview();
        if (currentPreview == null) {
            return;
        }
        currentPreview.hideStoryView();
    }

    /**
     * Pushes stories to the current preview, but shows them only when the activity is not in
     * immersion state.
     */
    private void bindStories(List<ImagePagerStoryInfo> stories) {
        currentPreview = activity.getCurrentPreview();
        if (currentPreview == null) {
            return;
        }
        currentPreview.updateStories(stories, mFromPage);
        if (!activity.getIsImmersionState()) {
            showStoryView();
        }
    }


    /**
     * Holds the adapter, view and item through weak references, so a pending load does not keep
     * them reachable; every callback checks them for null.
     */
    private static class ImageLoadCallback implements GlideLoadingListener{

        private WeakReference<IPreviewView> mPreviewView;

        private WeakReference<ImagePagerAdapter> adapterRef;
        private WeakReference<PreviewBean> itemRef;
        private int mPosition;

        private String mUrl;
        private long mStartTime;

        public ImageLoadCallback(String url, ImagePagerAdapter adapter, IPreviewView previewView,
                                 int position, PreviewBean item) {
            this.adapterRef = new WeakReference<>(adapter);
            this.mPreviewView = new WeakReference<>(previewView);
            this.itemRef = new WeakReference<>(item);
            this.mPosition = position;
            this.mUrl = url;
        }

        /**
         * The bucket is whole seconds capped at 60: 4500 ms gives "4", and 75000 ms gives "60";
         * the raw milliseconds are also logged, truncated to int.
         */
        private void reportLoadTime() {
            long currentTime = System.currentTimeMillis();
            long duration = currentTime - mStartTime;
            final long MINUTE = 60L * 1000L;
            String rangDuration = duration < MINUTE ? String.valueOf(duration / 1000) : "60";
            NetdiskStatisticsLogForMutilFields.getInstance().addField(
                    "full_screen_image_load_time_duration", rangDuration);
            NetdiskStatisticsLogForMutilFields.getInstance().addField(
                    "full_screen_image_load");
            NetdiskStatisticsLogForMutilFields.getInstance().addIntField((int) duration,
                    "full_screen_image_load_time");
        }

        @Override
        public void onLoadStarted(View view, Drawable drawable) {
            ImagePagerAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            IPreviewView previewView = mPreviewView.get();
            GalleryPhotoView iv = previewView == null ? null : previewView.getPhotoView();
            Drawable targetDrawable = null;
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
                targetDrawable = iv.getDrawable();
            }

            ProgressBar loadingView = previewView == null ? null : previewView.getProgressBar();
            if (loadingView != null && targetDrawable == null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            mStartTime = System.currentTimeMillis();
        }

        @Override
        public void onResourceReady(View view, Object resource) {
            onImageReady(view, (Drawable) resource);
        }

        @Override
        public void onLoadFailed(View view, Drawable drawable) {
            KernelLog.d(TAG, "onLoadingFailed:" + mUrl);
            IPreviewView previewView = mPreviewView.get();
            if (previewView != null) {
                ProgressBar loadingView = previewView.getProgressBar();
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                GalleryPhotoView photoView = previewView.getPhotoView();
                if (photoView != null) {
                    photoView.setZoomable(false);
                }
            }

            ImagePagerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onImageLoadComplete(mPosition, false);
                adapter.ubcLogger.reportLogWithTags(
                        1,
                        1004,
                        "Glide load failed",
                        adapter.buildStatisticsArgs(itemRef.get())
                );
            }
        }

        /**
         * Hides the progress bar and lets the view lay out the image before onImageLoadComplete
         * triggers preloading, then records timing.
         */
        public void onImageReady(View view, Drawable drawable) {
            ImagePagerAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            IPreviewView previewView = mPreviewView.get();
            if (previewView != null) {
                ProgressBar loadingView = previewView.getProgressBar();
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                previewView.onImageLaidOut();
            }
            adapter.onImageLoadComplete(mPosition, true);
            reportLoadTime();
        }

        @Override
        public void onLoadCleared(View view, Drawable drawable) {
            IPreviewView previewView = mPreviewView.get();
            if (previewView == null) {
                return;
            }
            final ProgressBar loadingView = previewView.getProgressBar();
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Carries the item, position and page needed to continue a share-path load; its Handler on the
     * main looper makes results arrive on the main thread.
     */
    private static class WeakResultReceiver extends BaseResultReceiver<ImagePagerAdapter> {

        private final int mPosition;
        private final PreviewBean mBean;
        private final WeakReference<IPreviewView> mPreviewView;


        WeakResultReceiver(ImagePagerAdapter adapter, final PreviewBean item,
                                  int position, IPreviewView previewView) {
            super(adapter, new Handler(Looper.getMainLooper()), null);
            this.mBean = item;
            this.mPosition = position;
            this.mPreviewView = new WeakReference<>(previewView);

            // Clears the photo view's background as soon as the request is set up, before any
            // result arrives.
            if (previewView != null && previewView.getPhotoView() != null) {
                adapter.clearBackground(previewView.getPhotoView());
            }
        }

        @Override
        protected boolean onInterceptResult(ImagePagerAdapter target, int resultCode, Bundle resultData) {
            IPreviewView previewView = mPreviewView.get();
            GalleryPhotoView photoView = previewView == null ? null : previewView.getPhotoView();
            if (photoView == null) {
                return !super.onInterceptResult(target, resultCode, resultData);
            }

            ProgressBar loadingView = previewView == null ? null : previewView.getProgressBar();
            if (loadingView == null) {
                return !super.onInterceptResult(target, resultCode, resultData);
            }

            return super.onInterceptResult(target, resultCode, resultData);
        }

        @Override
        protected void onSuccess(ImagePagerAdapter target, Bundle resultData) {
            super.onSuccess(target, resultData);

            IPreviewView previewView = mPreviewView.get();
            GalleryPhotoView photoView = previewView == null ? null : previewView.getPhotoView();

            if (resultData == null) {
                return;
            }
            // The bundle needs GetMetaResponse's class loader before getParcelable can unparcel
            // the response.
            resultData.setClassLoader(GetMetaResponse.class.getClassLoader());
            GetMetaResponse response = resultData.getParcelable("com.torsavio.RESULT");

            if (response == null) {
                return;
            }
            KernelLog.d(TAG, "请求成功，填充数据");
            for (CloudFile item : response.info) {
                if (item.thumbs != null ) {
                    // Read before setPath is called, so the thumbs are cached under the path the
                    // bean had when the request was made.
                    String oldKey = mBean.getPath2();
                    mBean.setPath(item.thumbs.url3);
                    if (!TextUtils.isEmpty(oldKey)) {
                        ImageThumbs thumbs = new ImageThumbs();
                        thumbs.icon = item.thumbs.icon;
                        thumbs.url1 = item.thumbs.url1;
                        thumbs.url2 = item.thumbs.url2;
                        thumbs.url3 = item.thumbs.url3;
                        ImageLoader.getInstance().cacheThumbs(oldKey, thumbs);
                    }
                    if (photoView != null) {
                        String thumbKey = target.resolveGridThumbKey(mBean.getPath2());
                        target.loadWithGlide(mBean.getPath2(), thumbKey, photoView, target.defaultOptions,
                                new ImageLoadCallback(mBean.getPath2(), target,
                                        previewView, mPosition, mBean));
                    }
                }
            }
        }

        @Override
        protected boolean onFailed(ImagePagerAdapter target, ErrorType errType, int resultCode, Bundle resultData) {
            IPreviewView previewView = mPreviewView.get();
            if (previewView != null) {

                final GalleryPhotoView iv = previewView.getPhotoView();
                ProgressBar loadingView = previewView.getProgressBar();
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (iv != null) {
                    iv.setZoomable(false);
                }
            }
            target.onImageLoadComplete(mPosition, false);
            target.ubcLogger.reportLogWithTags(
                    1,
                    1005,
                    "ShareDirectory get fileMeta failed",
                    target.buildStatisticsArgs(mBean)
            );
            return super.onFailed(target, errType, resultCode, resultData);
        }
    }

    /**
     * Returns null for a null item; otherwise a single file_type tag holding the file name's
     * extension.
     */
    protected List<String> buildStatisticsArgs(PreviewBean item) {
        if (item == null) {
            return null;
        } else {
            return ubcLogger.extractSecondValues(
                    new Pair<String, String>("file_type", PathUtils.getExtensionWithoutDot(item.getFileName())));
        }
    }

    /**
     * Must be set before the first page is selected for the enter animation to play.
     */
    public void setFirstPosition(final int position) {
        this.mFirstPosition = position;
    }

    @Override
    public void onImageInfoLoaded(PreviewBean bean) {
        KernelLog.d(TAG, "currentposition = " + getCurrentPosition());
        if (bean == null) {
            return;
        }

        if (activity == null) {
            return;
        }
        OnImagePagerFooterToolBarFragment toolBarFragment = activity.getBottomToolBarFragment();

        if (toolBarFragment == null) {
            return;
        }
        ScanButtonPresenter scanButtonPresenter = toolBarFragment.scanButtonPresenter;

        if (scanButtonPresenter == null) {
            return;
        }

        if (!scanButtonPresenter.shouldShowScan(bean)) {
            return;
        }

        if (mItemList == null) {
            return;
        }

        int currentPosition = getCurrentPosition();

        if (currentPosition >= mItemList.size() || currentPosition < 0) {
            return;
        }

        if (!TextUtils.equals(mItemList.get(currentPosition).getFileName(), bean.getFileName())) {
            return;
        }

        toolBarFragment.updateScanBean(bean, mFrom);
    }

    /**
     * Story requests depend on these extras; until this is called, buildRequestParams returns null
     * and both request methods do nothing.
     */
    public void setPreviewExtras(String fromPage, ImagePreviewExtras extras) {
        this.mFromPage = fromPage;
        this.previewExtras = extras;
    }

    /**
     * Asks the view model to fetch stories for the whole list in batches.
     */
    public void requestStoryList() {
        ImageRequestParams imageRequestParams = buildRequestParams();
        if (imageRequestParams == null) {
            return;
        }
        storyViewModel.launchStoryBatches(mItemList, activity, imageRequestParams);
    }

    /**
     * Asks the view model to fetch stories outward from the given position.
     */
    public void requestStoryAt(int position) {
        ImageRequestParams imageRequestParams = buildRequestParams();
        if (imageRequestParams == null) {
            return;
        }
        storyViewModel.launchStoriesByDirection(mItemList, activity, imageRequestParams, position);
    }

    /**
     * Missing sections leave the defaults: strategy -1 and null ids, and an empty locationPoi also
     * becomes null; the source category is derived from mFromPage.
     */
    private ImageRequestParams buildRequestParams() {
        if (previewExtras == null) {
            return null;
        }

        int strategy = -1;
        String storyId = null;
        if (previewExtras.story != null) {
            storyId = previewExtras.story.storyId;
            strategy = previewExtras.story.strategy;
        }

        String personId = null;
        if (previewExtras.person != null) {
            personId = previewExtras.person.personId;
        }

        String tagId = null;
        if (previewExtras.tag != null) {
            tagId = previewExtras.tag.tagId;
        }

        String locationPoi = null;
        if (!TextUtils.isEmpty(previewExtras.locationPoi)) {
            locationPoi = previewExtras.locationPoi;
        }

        ImageRequestParams requestParams = new ImageRequestParams(
                null, PageSourceHelper.toSourceCategory(mFromPage));
        requestParams.setCurSId(storyId);
        requestParams.setCurStrategy(strategy);
        requestParams.setCurTagId(tagId);
        requestParams.setCurPersonId(personId);
        requestParams.setCurLocationPoi(locationPoi);
        return requestParams;
    }

    protected String transformUrl(String url) {
        return url;
    }

}
