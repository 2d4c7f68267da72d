/*
 * Turns a list of ImagePreviewBean items into pager pages and loads each page's image.
 * instantiateItem builds a view through PreviewViewFactory, and that view calls back into the
 * adapter through IPreviewListener to wire gestures (onViewCreated, onPhotoViewReady) and to pick
 * an image source (onViewBound). Every load reports through ImageLoadingCallback or
 * WeakResultReceiver to onImageLoadComplete. That method tells the activity and then preloads the
 * next pages. defaultOptions, mPrefetchFlag and the enter-animation state (initialAnimationPending
 * with mFirstPosition) are shared by all pages. Call setFirstPosition before that page binds, or
 * no enter animation plays.
 */
package com.baidu.netdisk.preview.image.ui;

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

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageCacheKey;
import com.baidu.netdisk.base.imageloader.ImageLoaderManager;
import com.baidu.netdisk.base.imageloader.ImageSize;
import com.baidu.netdisk.base.imageloader.ImageThumbs;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.imageloader.ThumbnailUrlResolver;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.enterprise.EnterpriseConfig;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.kernel.util.network.NetworkUtils;
import com.baidu.netdisk.preview.image.R;
import com.baidu.netdisk.preview.image.loader.ImageInfoLoader;
import com.baidu.netdisk.preview.image.model.ImagePreviewBean;
import com.baidu.netdisk.preview.image.model.LocalPreviewItem;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.memory.MemoryUtils;
import com.baidu.netdisk.utils.preview.PreviewPathUtils;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.netdisk.widget.imageanimator.PhotoViewAttacher;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the pager's data source and the listener that every preview view calls back into,
 * so each page's loading and gestures run through this one instance.
 */
public class ImagePagerAdapter extends PagerAdapter implements ImageInfoLoader.OnImageInfoLoadListener, IPreviewListener {
    private final static String TAG = "ImagePagerAdatper";

    // 低内存阀值,当剩余内存小于阀值的时候切换PreferFormat
    private final static long LOW_MEMORY_THRESHOLD = 30 * 1024 * 1024;
    // 是否带Prefetch标志
    private boolean mPrefetchFlag = true;

    /**
     * Owning screen: it supplies the context, current position and background alpha, receives load
     * results, and is finished when a drag dismisses the preview.
     */
    protected ImagePagerActivity activity;

    /**
     * Indexed directly by pager position, and getCount returns its size, so it must be non-null
     * whenever the pager asks for the count.
     */
    protected List<ImagePreviewBean> mItemList;
    /**
     * Starts at -1, which matches no page, so the enter animation in shouldLoad stays off until
     * setFirstPosition is called.
     */
    private int mFirstPosition = -1;

    /**
     * Created in the constructor with this adapter as its listener; onLoadStateChanged and
     * loadItemInfoAt hand items to it.
     */
    protected final ImageInfoLoader imageInfoLoader;

    /**
     * One instance is shared by every page load, so a format change made by
     * adjustDecodeFormatForMemory also applies to every later load that uses it.
     */
    private RequestOptions defaultOptions; // 默认图片加载选项
    /**
     * Stays null when the constructor gets preLoaderEnable false, and onImageLoadComplete treats
     * null as "preload only downloaded local items".
     */
    private RequestOptions preloadOptions; // 预加载图片加载选项

    /** 标识第一个图片是否已经动画过 */
    private boolean initialAnimationPending;
    /** 图片从哪里进来，对应WIDGET_FROM_XXX */
    protected int mFrom = -1;
    /** 图片进来的部件位置rect */
    private Rect mInitImageFromRect;
    /**
     * When false, long-press and upward fling no longer open the detail drawer.
     */
    private boolean drawerEnabled = true;

    private IPreviewView previewView;
    private IShareDirectory mShareDirectoryManager;
    /**
     * Holds only the receiver from the most recent share-directory meta request; each such bind
     * replaces it.
     */
    private ResultReceiver mResultReceiver;

    /**
     * Builds the shared request options. Both branches override the decode size to the full-screen
     * thumbnail size and set the default options to ARGB_8888. Only the preload branch also
     * creates preloadOptions, with the same cache strategy and size but no explicit format.
     */
    public ImagePagerAdapter(ImagePagerActivity activity, List<ImagePreviewBean> mItemList, boolean preLoaderEnable) {
        this.activity = activity;
        this.mItemList = mItemList;

        // The listener is registered right after creation, so load-state changes reach this
        // adapter from the first bind.
        imageInfoLoader = new ImageInfoLoader();
        imageInfoLoader.setOnImageInfoLoadListener(this);
        mShareDirectoryManager = (IShareDirectory) activity.getService("share_directory_service");

        defaultOptions = new RequestOptions();
        defaultOptions.VR(R.drawable.image_preview_error);
        // Resolved once here; every default and preload request is capped to this full-screen
        // width and height.
        ImageSize size = ImageLoaderManager.getInstance().getThumbnailResolver()
                .resolveSize(ThumbnailSizeType.FULL_SCREEN_THUMBNAIL_SIZE);
        if (preLoaderEnable) {
            defaultOptions.ue(true)
                    .diskCacheStrategy(DiskCacheStrategy.tSv)
                    .override(size.mWidth, size.mHeight)
                    .eHQ()
                    .format(DecodeFormat.PREFER_ARGB_8888);
            preloadOptions = new RequestOptions();
            preloadOptions.ue(true)
                    .diskCacheStrategy(DiskCacheStrategy.tSv)
                    .override(size.mWidth, size.mHeight)
                    .eHQ();
        } else {
            defaultOptions.override(size.mWidth, size.mHeight)
                    .eHQ()
                    .format(DecodeFormat.PREFER_ARGB_8888);
        }
        // Lets shouldLoad play the enter animation once, on the first page whose position equals
        // mFirstPosition.
        initialAnimationPending = true;
    }

    /**
     * The share-directory service looked up here is the only one used for directory URLs in
     * onViewBound. The three-argument constructor looks it up as well.
     */
    public ImagePagerAdapter(ImagePagerActivity activity, List<ImagePreviewBean> mItemList, boolean preLoaderEnable,
                             Rect fromRect, boolean drawerEnabled, int from) {
        // Runs the base setup first, so the options and loader exist before the entry rect, drawer
        // flag and origin are stored.
        this(activity, mItemList, preLoaderEnable);
        this.mFrom = from;
        mInitImageFromRect = fromRect;
        this.drawerEnabled = drawerEnabled;
        mShareDirectoryManager = (IShareDirectory) activity.getService("share_directory_service");
    }

    public List<ImagePreviewBean> getItemList() {
        return mItemList;
    }

    /**
     * 图片加载完成回调
     * @param position 图片位置
     * @param success 是否加载成功
     */
    protected void onImageLoadComplete(int position, boolean success) {
        // The activity is told first on every path, including the early return for adapters
        // without preload options.
        activity.onImageLoadComplete(position, success);

        // 没有预加载选项时只预加载已下载的本地图片
        if (preloadOptions == null) {
            preloadDownloadedNeighbors(position);
            return;
        }

        if (NetworkUtils.isWifi(activity.getContext())) {
            if (position < getCount() - 2) {
                ImagePreviewBean prefetchItem = mItemList.get(position + 2);
                if (prefetchItem != null) {
                    preloadItem(prefetchItem);
                }
            }
            if (position < getCount() - 3) {
                ImagePreviewBean prefetchItem = mItemList.get(position + 3);
                if (prefetchItem != null) {
                    preloadItem(prefetchItem);
                }
            }
        } else {
            // Off Wi-Fi the flag is reset on every call, so the next item is preloaded after each
            // load. On Wi-Fi it stays false after the first time, so +1 is preloaded only once
            // while +2 and +3 are preloaded each time.
            mPrefetchFlag = true;
        }

        // The bound check keeps position + 1 inside the list; the last page preloads nothing here.
        if (mPrefetchFlag && position < getCount() - 1) {
            ImagePreviewBean prefetchItem = mItemList.get(position + 1);
            // No null check is needed here because preloadItem returns early on null.
            preloadItem(prefetchItem);
            mPrefetchFlag = false;
        }
    }

    /**
     * Used when preloading is off. It only warms items two and three ahead that report isReady(3)
     * and isDownloaded, and casts them to LocalPreviewItem to call their own preload. The next
     * item (+1) is not touched on this path.
     */
    private void preloadDownloadedNeighbors(int position) {
        if (position < getCount() - 2) {
            ImagePreviewBean prefetchItem = mItemList.get(position + 2);
            if (prefetchItem != null && prefetchItem.isReady(3) && prefetchItem.isDownloaded()) {
                ((LocalPreviewItem) prefetchItem).preload();
            }
        }
        if (position < getCount() - 3) {
            ImagePreviewBean prefetchItem = mItemList.get(position + 3);
            if (prefetchItem != null && prefetchItem.isReady(3) && prefetchItem.isDownloaded()) {
                ((LocalPreviewItem) prefetchItem).preload();
            }
        }

    }

    @Override
    public void onLoadStateChanged(final ImagePreviewBean bean, boolean shouldLoadImage) {
        // Passes the view's request straight to the shared loader, along with whether the image
        // itself should load.
        imageInfoLoader.loadImageInfo(bean, shouldLoadImage);
    }

    /**
     * A downloaded item that reports isReady(3) is warmed from its local copy; any other item is
     * preloaded by URL through preloadOptions.
     */
    private void preloadItem(final ImagePreviewBean prefetchItem) {
        if (prefetchItem == null) {
            return;
        }

        if (prefetchItem.isDownloaded() && prefetchItem.isReady(3)) {
            ((LocalPreviewItem) prefetchItem).preload();
            return;
        }
        String url = prefetchItem.getUrl();
        preloadUrl(url);
    }

    private void preloadUrl(String url) {
        // Empty or null URLs are logged and skipped, so items that have no remote address never
        // reach the image loader.
        if (TextUtils.isEmpty(url)) {
            Logger.d(TAG, "图片地址为空");
            return;
        }
        ImageLoaderManager.getInstance().preload(url, preloadOptions);
    }

    /**
     * Replaces the list reference. Because getItemPosition returns POSITION_NONE, a following
     * notifyDataSetChanged rebuilds every page from the new list.
     */
    public void setItemList(List<ImagePreviewBean> mItemList) {
        this.mItemList = mItemList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Tears down in order: the preview view's own onDestroy, then the pending image request on
        // its ImageView is cleared, then the page is removed. Any exception, such as a page
        // without the expected image view, is logged and swallowed so paging continues.
        try {
            View view = (View) object;
            Object tag = view.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);
            if (tag instanceof ImagePreviewView) {
                ((ImagePreviewView) tag).onDestroy();
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // Clearing before removal stops a pending load from delivering into a view that is no
            // longer attached.
            ImageLoaderManager.getInstance().clear(imageView);
            container.removeView((View) object);
        } catch (Exception e) {
            Logger.e(TAG, "destroyItem e.toString = " + e.toString());
        }
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(TAG, "instantiateItem position = " + position);
        // Resets the background to opaque, since a drag-to-dismiss on another page may have left
        // it faded.
        activity.setBackgroundAlpha(1.0f);

        ImagePreviewBean bean = mItemList.get(position);

        // A new factory is used for each page, and this adapter is passed as the listener through
        // which the view triggers loading and gesture setup.
        IPreviewView previewView = new PreviewViewFactory().create(bean, position, this);

        previewView.createView(activity);

        // Inserted at index 0; the root view returned below is also the page key that
        // isViewFromObject compares.
        container.addView(previewView.getRootView(), 0);

        return previewView.getRootView();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Page keys are the root views themselves, so equality with the child view identifies the
        // page.
        return view.equals(o);
    }

    void loadItemInfoAt(int position) {
        // Out-of-range positions, such as -1 from a neighbour lookup at either end, are ignored
        // silently.
        if (position >= mItemList.size() || position < 0) {
            return;
        }
        ImagePreviewBean previewItem = mItemList.get(position);
        // Skips items already loading so repeated calls for the same page do not start duplicate
        // info requests.
        if (previewItem.isLoading()) {
            return;
        }

        if (imageInfoLoader != null) {
            imageInfoLoader.loadImageInfo(previewItem, true);
        }
    }

    @Override
    public VideoPlayerView.IVideoPlayListener getVideoPlayListener() {
        return activity;
    }

    @Override
    public int getCurrentPosition() {
        return activity.getCurrentPosition();
    }

    @Override
    public void onPhotoViewReady(final GalleryPhotoView photoView, final BottomDrawerLayout drawer, final int position) {
        drawer.setInitialState(1);

        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || !drawerEnabled) {
            Logger.d(TAG, "横屏时不触发图片详情");
        }
        if (EnterpriseConfig.isEnterprise()) {
            drawer.setOpenable(false);
            return;
        }

        // canOpenDrawer refuses, and permanently disables the drawer, when the list or the item
        // bound at this page's position is null.
        drawer.setDrawerListener(new BottomDrawerLayout.DrawerListener() {

            @Override
            public boolean canOpenDrawer() {
                if (mItemList == null || mItemList.get(position) == null) {
                    drawer.setOpenable(false);
                    return false;
                }
                return true;
            }

            @Override
            public void onDrawerShow() {
                // Ignores drawer callbacks that arrive after the activity started finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.enterFullScreenMode();
                // Logs two show events with the activity's origin value as the field.
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .log("image_detail_drawer_show", String.valueOf(activity.getFrom()));
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .log("new_image_detail_drawer_show", String.valueOf(activity.getFrom()));
            }

            @Override
            public void onDrawerHide() {
            }

        });
        // Long-press opens the drawer only in portrait, with the drawer enabled and the photo at
        // scale 1.0 (not zoomed). It returns false, so the long-press is not consumed here.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                        && drawerEnabled
                        && null != photoView
                        && null != photoView.getIPhotoViewImplementation()) {
                    if (photoView.getScale() == 1.0f) {
                        openDetailDrawer(drawer);
                    }
                }
                return false;
            }
        });
        // An upward fling opens the drawer when it travels more than 100 px in portrait at scale
        // 1.0. For example, a fling from y 600 to y 450 gives 150 and opens the drawer, while 600
        // to 540 gives 60 and does nothing.
        photoView.setOnSingleFlingListener(new PhotoViewAttacher.OnSingleFlingListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                        && drawerEnabled
                        && Math.abs(velocityY) > 0) {
                    if (photoView.getScale() == 1.0f) {
                        float distanceY = e1.getY() - e2.getY();
                        if (distanceY > 100f) {
                            if (mItemList != null && mItemList.get(position) != null) {
                                activity.enterFullScreenMode();
                                openDetailDrawer(drawer);
                                NetdiskStatisticsLogForMutilFields.getInstance()
                                        .log("preview_image_view_detail");
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Uses the activity's current position rather than the position a page was bound to; the
     * drawer opens only when that index is below the list size and its item is non-null.
     */
    public void openDetailDrawer(BottomDrawerLayout drawer) {
        int position = getCurrentPosition();
        if (mItemList != null && position < mItemList.size()) {
            ImagePreviewBean previewItem = mItemList.get(position);
            if (previewItem != null) {
                drawer.openDrawer();
            }
        }
    }

    /**
     * 图片放大缩小监听
     */
    @Override
    public void onViewCreated(final IPreviewView previewView, final GalleryPhotoView photoView, final BottomDrawerLayout drawer) {
        if (photoView == null) {
            return;
        }
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                activity.onClick(view);
            }
        });
        photoView.setOnViewMoveListener(new PhotoViewAttacher.OnViewMoveListener() {

            // Both fields belong to this page's listener and persist across drags; onMoveEnd
            // resets them when the image snaps back.
            float percentage = 0;
            boolean moveStart = true;

            @Override
            public boolean onDragStart() {
                // A drag is refused while the drawer is open, and also when no entry rect was
                // given, so drag-to-dismiss works only for previews opened from a known on-screen
                // rect.
                if (drawer != null && drawer.isOpened()) {
                    return false;
                }
                if (mInitImageFromRect == null) {
                    return false;
                } else {
                    activity.enterFullScreenMode();
                    return true;
                }
            }

            @Override
            public void onMove(float translateX, float translateY, float focusX, float focusY) {
                // On the first move event of a drag, the loading indicator is shown and the
                // original-image panel is hidden.
                if (moveStart) {
                    previewView.showLoading();
                }
                float photoTranslateY = photoView.getAttacher().getTranslateY();
                photoTranslateY = photoTranslateY + translateY;
                photoView.scaleAndTranslateAnimate(translateX, translateY,
                    focusX, focusY);
                // The fade runs over 200 px of total vertical offset. For example, a current
                // offset of 50 plus a delta of 30 gives 80, so p is 0.4 and alpha is 0.6; an
                // offset of 250 is capped to p 1 and alpha 0.
                float p = photoTranslateY / 200f;
                if (p > 1) {
                    p = 1;
                }
                // 背景完全透明后，本轮移动不再改变透明度
                if (percentage < 1) {
                    activity.setBackgroundAlpha(1 - p);
                    // Once percentage reaches 1 it stays there for the rest of the drag, even if
                    // the image is moved back up, which lets onMoveEnd finish the activity.
                    percentage = p;
                }
                if (moveStart) {
                    moveStart = false;
                    if (previewView != null) {
                        previewView.hideOriginalPanel();
                    }
                }
            }

            @Override
            public void onMoveEnd(float velocityY) {
                // Finishing needs percentage to be exactly 1.0, which happens only after the drag
                // reached 200 px down. Anything less restores the matrix, makes the background
                // opaque again, hides loading and re-arms moveStart for the next drag.
                if (percentage == 1.0f) {
                    // if down
                    activity.finish();
                    NetdiskStatisticsLogForMutilFields.getInstance().log("play_exit_animate_finish_preview");
                } else {
                    // if back in place
                    photoView.resetSuppMatrix();
                    photoView.applyMatrix();
                    activity.setBackgroundAlpha(1.0f);
                    previewView.hideLoading();
                    percentage = 0.0f;
                    if (previewView != null) {
                        previewView.onHide();
                    }
                    moveStart = true;
                }
            }
        });
    }

    @Override
    public boolean shouldLoad(int position, IPreviewView previewView, ImagePreviewBean item) {
        if (previewView == null || previewView.getPhotoView() == null) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (initialAnimationPending) {
            // 第一个播放入场动画
            if (position == mFirstPosition) {
                initialAnimationPending = false;
                GalleryPhotoView photoView = previewView.getPhotoView();
                if (mInitImageFromRect != null) {
                    photoView.playEnterAnimate(mInitImageFromRect, null);
                }
            }
        }
        return false;
    }

    @Override
    public void onViewBound(IPreviewView previewView, final int position, final ImagePreviewBean item) {
        if (previewView == null || previewView.getPhotoView() == null) {
            return;
        }
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            previewView.showOriginalPanel();
            onImageLoadComplete(position, false);
            return;
        }

        // Runs before every bind, so the decode format can switch to RGB_565 as soon as memory
        // drops.
        adjustDecodeFormatForMemory();

        // The cache path is the save directory joined directly with the file's path. If the file
        // exists and the item has a positive size, the options come from defaultOptions.eHJ() with
        // that size as the override; otherwise the shared defaults are used.
        if (item.getFile() != null && !TextUtils.isEmpty(item.getFile().getFilePath())) {
            String savePath = PreviewPathUtils.getPreviewDefaultSaveDir() + item.getFile().getFilePath();
            File cacheFile = new File(savePath);
            if (cacheFile.exists()) {
                RequestOptions options;
                if (item.getImageSize() != null && item.getImageSize().mWidth > 0
                        && item.getImageSize().mHeight > 0) {
                    options = defaultOptions.eHJ();
                    options.override(item.getImageSize().mWidth, item
                            .getImageSize().mHeight);
                } else {
                    options = defaultOptions;
                }

                ImageLoaderManager.getInstance().loadImage(savePath,
                        options, previewView.getPhotoView(),
                        new ImageLoadingCallback(item.getUrl(), this, previewView, position,
                                item));
                return;
            }
        }

        // File id 0 sends the item down the local-only path: localUrl is preferred, then
        // localThumbnailUrl. A missing path or file reports failure. Both outcomes return, so such
        // items never reach the remote path.
        if (item.getFile() != null && item.getFile().getFileId() == 0) {
            String loadFilePath = null;
            if (!TextUtils.isEmpty(item.getFile().localUrl)) {
                loadFilePath = item.getFile().localUrl;
            } else if (!TextUtils.isEmpty(item.getFile().localThumbnailUrl)) {
                loadFilePath = item.getFile().localThumbnailUrl;
            }
            if (loadFilePath == null || TextUtils.isEmpty(loadFilePath)
                    || !new File(loadFilePath).exists()) {
                previewView.showOriginalPanel();
                onImageLoadComplete(position, false);
            } else {
                ImageLoaderManager.getInstance().loadImage(loadFilePath,
                        defaultOptions, previewView.getPhotoView(),
                        new ImageLoadingCallback(item.getUrl(), this, previewView, position,
                                item));
            }
            return;
        }

        String url = item.getUrl();
        // Share-directory URLs first fetch file metadata with the current account's credentials.
        // WeakResultReceiver then sets the new thumbnail URL on the item and starts the real load
        // on the main thread.
        if (ShareDirectoryContract.Directories.isDirectoryUrl(url)) {
            // 共享目录下的文件先获取元信息
            mResultReceiver = new WeakResultReceiver(this, item, position, previewView);
            ArrayList<String> paths = new ArrayList<>(1);
            paths.add(url);
            mShareDirectoryManager.getFileMeta(activity.getApplicationContext(), paths, mResultReceiver,
                    AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        } else {
            // 如果是gif加载本地文件
            if (item.isDownloaded() && FileType.isGif(item.getFileName())) {
                Uri uri = Uri.parse(item.getUrl());
                File file = new File(uri.getPath());
                if (file.exists()) {
                    ImageLoaderManager.getInstance().loadGif(file, previewView.getPhotoView());
                    onImageLoadComplete(position, true);
                    return;
                }
            }

            // A thumbnail URL is resolved only when an entry rect exists; otherwise null is passed
            // and only the full URL loads.
            String thumbUrl = resolveThumbnailUrl(item.getUrl());
            loadWithGlide(item.getUrl(), thumbUrl, previewView.getPhotoView(), defaultOptions,
                new ImageLoadingCallback(item.getUrl(), this, previewView, position, item));
        }

    }

    /**
     * 默认使用glide加载图片。子类如果使用其他图片加载框架加载图片需要重写该方法
     * @param thumbUrl 图片的缩略图，可能为null
     */
    protected void loadWithGlide(String url, String thumbUrl, ImageView imageView, RequestOptions options,
                                       GlideLoadingListener callback) {
        // The URL is passed as both the first and the third argument, with the optional thumbnail
        // in between.
        ImageLoaderManager.getInstance().loadWithOptions(url, thumbUrl, url,
                imageView, options, callback);
    }

    /**
     * The threshold is 30 MB (31,457,280 bytes); below it the shared defaultOptions switch to
     * RGB_565, which uses two bytes per pixel instead of four. Failures while reading memory are
     * logged and leave the format as it is.
     */
    private void adjustDecodeFormatForMemory() {
        try {
            long remainingMemory = MemoryUtils.getRemainingMemory();
            Logger.d(TAG, "remainingMemory = " + remainingMemory);
            if (remainingMemory < LOW_MEMORY_THRESHOLD) {
                defaultOptions.format(DecodeFormat.PREFER_RGB_565);
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage(), e);
        }
    }

    protected void clearBackground(View view) {
        // setBackground exists only from API 16; older versions use the deprecated
        // setBackgroundDrawable with the same null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(null);
        } else {
            view.setBackgroundDrawable(null);
        }
    }

    private String resolveThumbnailUrl(String path) {
        // Returns null without an entry rect or with an empty path. Otherwise it builds a cache
        // key from the URL's "path" and "md5" query parameters and tries the grid thumbnail size.
        // If that is not cached, it returns the full-preload grid URL, cached or not.
        if (mInitImageFromRect == null || TextUtils.isEmpty(path)) {
            return null;
        }
        ThumbnailUrlResolver thumbnailResolver = ImageLoaderManager.getInstance().getThumbnailResolver();
        String filePath = Uri.parse(path).getQueryParameter("path");
        String cksum = Uri.parse(path).getQueryParameter("md5");
        String thumbUrl = thumbnailResolver.resolveUrl(new ImageCacheKey(filePath, cksum),
                ThumbnailSizeType.GRID_THUMBNAIL_SIZE);
        if (ImageLoaderManager.getInstance().getCachedPath(thumbUrl) == null) {
            thumbUrl = thumbnailResolver.resolveUrl(new ImageCacheKey(filePath, cksum),
                    ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE);
        }
        return thumbUrl;
    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page on each
        // notifyDataSetChanged, so pages always reflect the current list.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public void onImageInfoLoaded(ImagePreviewBean previewItem) {

    }

    /**
     * 默认原样返回地址
     */
    protected String convertUrl(String url) {
        return url;
    }

    /**
     * 图片加载监听
     */
    private static class ImageLoadingCallback implements GlideLoadingListener {

        private WeakReference<ImagePagerAdapter> adapterRef;
        private int mPosition;
        private String mUrl;
        private WeakReference<IPreviewView> mPreviewView;
        private WeakReference<ImagePreviewBean> itemRef;
        private long mStartTime;

        public ImageLoadingCallback(String url, ImagePagerAdapter adapter, IPreviewView previewView, int position,
                ImagePreviewBean item) {
            this.adapterRef = new WeakReference<>(adapter);
            mPreviewView = new WeakReference<>(previewView);
            this.itemRef = new WeakReference<ImagePreviewBean>(item);
            mPosition = position;
            mUrl = url;
        }

        /**
         * Reports whole seconds, truncated and capped at 60: 2,500 ms becomes "2" and 75,000 ms
         * becomes "60". The raw milliseconds are also logged. If onLoadStarted never ran,
         * mStartTime is 0, so the duration exceeds a minute and is logged as "60".
         */
        private void reportLoadTime() {
            // 上报图片加载时长
            long loadduration = System.currentTimeMillis() - mStartTime;

            String loadLog;
            if (loadduration < 60 * 1000) {
                loadLog = String.valueOf(loadduration / 1000);
            } else {
                loadLog = "60";
            }

            // 大图加载时长统计，单位秒，最多60
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .log("full_screen_image_load_time_duration", loadLog);
            // 大图加载次数统计
            NetdiskStatisticsLogForMutilFields.getInstance().log("full_screen_image_load");
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logTime((int) loadduration, "full_screen_image_load_time");
        }

        @Override
        public void onLoadStarted(View view, Drawable placeholder) {
            ImagePagerAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }

            IPreviewView previewView = mPreviewView.get();
            final GalleryPhotoView photoView = previewView == null ? null : previewView.getPhotoView();
            Drawable drawable = null;
            if (photoView != null) {
                photoView.setVisibility(View.VISIBLE);
                drawable = photoView.getDrawable();
            }
            final ProgressBar loading = previewView == null ? null : previewView.getLoadingBar();
            if (loading != null && drawable == null) {
                loading.setVisibility(View.VISIBLE);
            }

            mStartTime = System.currentTimeMillis();
        }

        @Override
        public void onResourceReady(View view, Object resource) {
            // The resource is cast to Drawable, so this listener expects drawable results.
            showLoadedImage(view, (Drawable) resource);
        }

        @Override
        public void onLoadFailed(View view, Drawable errorDrawable) {
            Logger.d(TAG, "onLoadingFailed:" + mUrl);
            IPreviewView previewView = mPreviewView.get();
            if (previewView != null) {
                final ProgressBar loading = previewView.getLoadingBar();
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                final GalleryPhotoView photoView = previewView.getPhotoView();
                if (photoView != null) {
                    photoView.setZoomable(false);
                }
            }
            ImagePagerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onImageLoadComplete(mPosition, false);
            }
        }

        /**
         * Hides the spinner and calls onShow, then reports success so neighbour preloading starts,
         * and finally logs the load time.
         */
        public void showLoadedImage(View view, Drawable resource) {
            ImagePagerAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }

            IPreviewView previewView = mPreviewView.get();
            if(previewView!=null){
                final ProgressBar loading = previewView.getLoadingBar();
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                previewView.onShow();
            }

            adapter.onImageLoadComplete(mPosition, true);

            reportLoadTime();
        }

        @Override
        public void onLoadCleared(View view, Drawable placeholder) {
            if (mPreviewView.get() == null) {
                return;
            }
            final ProgressBar loading = mPreviewView.get().getLoadingBar();
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Delivers share-directory meta results on a main-looper handler. The page view is held weakly
     * and the item strongly. The photo view's background is cleared as soon as the receiver is
     * built.
     */
    private static class WeakResultReceiver extends BaseResultReceiver<ImagePagerAdapter> {

        private final WeakReference<IPreviewView> mPreviewView;
        private final int mPosition;
        private final ImagePreviewBean mBean;

        WeakResultReceiver(ImagePagerAdapter imagePagerAdapter,
                           ImagePreviewBean item,
                           int position,
                           IPreviewView previewView) {
            super(imagePagerAdapter, new Handler(Looper.getMainLooper()), null);
            mBean = item;
            mPosition = position;
            mPreviewView = new WeakReference<>(previewView);
            if (previewView != null && previewView.getPhotoView() != null) {
                imagePagerAdapter.clearBackground(previewView.getPhotoView());
            }
        }

        @Override
        protected boolean onInterceptResult(ImagePagerAdapter outerInstance,
                                            int errorCode,
                                            Bundle bundle) {
            IPreviewView previewView = mPreviewView.get();
            final GalleryPhotoView galleryPhotoView = previewView == null ? null : previewView.getPhotoView();
            if (galleryPhotoView == null) {
                return !super.onInterceptResult(outerInstance, errorCode, bundle);
            }

            final ProgressBar loading = previewView == null ? null : previewView.getLoadingBar();
            if (loading == null) {
                return !super.onInterceptResult(outerInstance, errorCode, bundle);
            }
            return super.onInterceptResult(outerInstance, errorCode, bundle);
        }

        @Override
        protected void onSuccess(ImagePagerAdapter outerInstance,
                                 Bundle resultData) {
            super.onSuccess(outerInstance, resultData);
            IPreviewView previewView = mPreviewView.get();
            final GalleryPhotoView photoView = previewView == null ? null : previewView.getPhotoView();
            if (resultData == null) {
                return;
            }
            // The bundle needs the response's class loader before getParcelable can unmarshal
            // GetMetaResponse.
            resultData.setClassLoader(GetMetaResponse.class.getClassLoader());
            GetMetaResponse response = resultData.getParcelable("com.torsavio.RESULT");

            if (response == null) {
                return;
            }
            Logger.d(TAG, "请求成功，填充数据");
            for (CloudFile info : response.info) {
                if (info.thumbs != null) {
                    String filePath = mBean.getUrl();
                    mBean.setUrl3(info.thumbs.url3);

                    if (!TextUtils.isEmpty(filePath)) {
                        ImageThumbs imageThumb =
                                new ImageThumbs();
                        imageThumb.icon = info.thumbs.icon;
                        imageThumb.url1 = info.thumbs.url1;
                        imageThumb.url2 = info.thumbs.url2;
                        imageThumb.url3 = info.thumbs.url3;

                        ImageLoaderManager.getInstance().cacheThumbs(filePath, imageThumb);
                    }

                    if (photoView != null) {
                        // 用新的地址重新加载图片
                        String thumbUrl = outerInstance.resolveThumbnailUrl(mBean.getUrl());
                        outerInstance.loadWithGlide(mBean.getUrl(), thumbUrl, photoView, outerInstance.defaultOptions,
                            new ImageLoadingCallback(mBean.getUrl(), outerInstance, previewView, mPosition, mBean));
                    }
                }

            }
        }

        @Override
        protected boolean onFailed(ImagePagerAdapter outerInstance,
                                   ErrorType errorType,
                                   int errorCode,
                                   Bundle resultData) {
            IPreviewView previewView = mPreviewView.get();
            if (previewView != null) {
                final GalleryPhotoView photoView = previewView.getPhotoView();
                final ProgressBar loading = previewView.getLoadingBar();
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                if (photoView != null) {
                    photoView.setZoomable(false);
                }
            }
            outerInstance.onImageLoadComplete(mPosition, false);
            return super.onFailed(outerInstance, errorType, errorCode, resultData);
        }

    }

    /**
     * Must be called before that page binds; shouldLoad compares positions only while the initial
     * animation is still pending.
     */
    public void setFirstPosition(int position) {
        this.mFirstPosition = position;
    }

    public interface OnImageLoadListener {
        void onImageLoadComplete(int position, boolean success);
    }
}
