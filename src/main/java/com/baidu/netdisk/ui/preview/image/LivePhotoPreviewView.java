/*
 * Shows a live photo page: a zoomable still image with a short video that plays over it from its
 * URL, started and stopped by an operate button or a long press. initViews must run first, since
 * it finds every view the other methods use, binds the image through the shared preview listener
 * and sets up gestures. Playback callbacks from VideoPlayerView move the button through its play,
 * loading, pause and failed icons. Page selection and deselection gate the controls and the long
 * press through animationActive and lastShowTime, and a zoomed image is scaled back to 1 before
 * playback toggles.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Locale;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.image.LivePhotoBean;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.ui.widget.RotateImageView;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.netdisk.widget.imageanimator.PhotoViewAttacher;

public class LivePhotoPreviewView extends BasePreviewView {

    /**
     * Cast from the PreviewBean given to the constructor, so the caller must pass a LivePhotoBean
     * or the constructor throws ClassCastException.
     */
    private LivePhotoBean previewItem;
    private VideoPlayerView videoPlayerView;
    private ImageView operateButton;
    private View operateLayout;
    private RotateImageView videoProgress;
    private BottomDrawerLayout drawerLayout;
    private static final String TAG = "LivePhotoPreviewView";
    /**
     * Time of the last onPageSelected call, used to ignore long presses in the first 500 ms after
     * the page appears.
     */
    private long lastShowTime;

    /**
     * True from onPageDeselected until onPageSelected; while it is true, long presses are not
     * consumed.
     */
    private boolean animationActive = false;
    /**
     * Set when a click on a zoomed image starts the scale reset; the next onScaleEnd clears it and
     * repeats the operate click, so one click zooms out and then toggles playback.
     */
    private boolean scaleResetPending = false;

    public LivePhotoPreviewView(PreviewBean item, int position, IPreviewListener listener) {
        super(position, listener);
        previewItem = (LivePhotoBean) item;
    }

    @Override
    protected void initViews(Context context) {
        mRootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.preview_item_pager_live_photo, null);
        mRootView.setTag(mPosition);
        mRootView.setTag(R.id.TAG_IMAGE_PREVIEW_VIEW, this);
        findErrorViews();
        // The operate views must be found before the support check below, whose else branch hides
        // operateLayout.
        initOperateViews(context);
        photoView = (GalleryPhotoView) mRootView.findViewById(R.id.image);
        photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {

            }

            @Override
            public void onScaleEnd(float scaleFactor, float focusX) {
                if (scaleResetPending) {
                    scaleResetPending = false;
                    onOperateClick(context);
                }
            }

            @Override
            public void onScaleBegin(float scaleFactor, float focusX) {

            }
        });
        progressBar = (ProgressBar) mRootView.findViewById(R.id.image_loading);
        drawerLayout = (BottomDrawerLayout) mRootView.findViewById(R.id.detail_drawer);
        // Gestures are bound only after photoView and drawerLayout are found, since both are
        // passed in.
        previewListener.setupGestures(photoView, drawerLayout, mPosition);
        previewListener.bindViewMoveListeners(this, photoView, drawerLayout);
        // When the video is already downloaded but the image bean is missing or not yet
        // downloaded, decompress() runs before the image bean is bound below.
        if (previewItem.isDownloaded()) {
            if (previewItem.getImageBean() == null || !previewItem.getImageBean().isDownloaded()) {
                previewItem.decompress();
            }
        }

        bindPreviewItem(previewItem.getImageBean());
        previewListener.onImageInfoLoaded(previewItem, false);
        videoPlayerView = (VideoPlayerView) mRootView.findViewById(R.id.video_play_container);
        VideoPlayerView.IVideoPlayListener videoListener = previewListener.getVideoPlayListener();
        // Without video support the operate layout is hidden and no long-press handler is set, so
        // nothing on this page can start playback.
        if (videoListener.supportVideoPlay()) {
            videoPlayerView.setOnVideoFullScreenListener(videoListener);
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    KernelLog.d(TAG, "onLongClick mActivePlayAnimation：" + animationActive);
                    // Example: a long press 300 ms after onPageSelected is ignored and returns
                    // false, leaving the press unconsumed; one at 800 ms toggles playback and
                    // consumes it.
                    if (!animationActive && (System.currentTimeMillis() - lastShowTime) > 500) {
                        onOperateClick(context);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            operateLayout.setVisibility(View.GONE);
        }

    }

    private void initOperateViews(final Context context) {
        operateLayout = mRootView.findViewById(R.id.live_photo_operate_layout);
        operateButton = (ImageView) mRootView.findViewById(R.id.live_photo_operate_button);
        videoProgress = (RotateImageView) mRootView.findViewById(R.id.video_progress);
        operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KernelLog.d(TAG, "onClick");
                onOperateClick(context);
            }
        });
    }

    private void resetScale() {
        photoView.setScale(1f, true);
        scaleResetPending = true;
    }

    private void onOperateClick(Context context) {
        // A scale above 1 means the image is zoomed in. In that case the first click only resets
        // the zoom, and scaleResetPending makes the following onScaleEnd repeat the click at scale
        // 1.
        if (photoView.getScale() > 1f) {
            resetScale();
        } else {
            togglePlayback(context);
        }
    }

    private void togglePlayback(Context context) {
        // A playing video is hidden and stopped; otherwise playback starts from the bean's video
        // URL.
        if (videoPlayerView.isPlaying()) {
            hideAndStopVideo();
        } else {
            startPlay(context);
        }
    }

    private void bindPreviewItem(PreviewBean bean) {
        previewListener.onItemSelected(mPosition, this, bean);
        previewListener.loadPreviewImage(this, mPosition, bean);
    }

    private void stopPlay() {
        showPlayIcon();
        videoPlayerView.stop();
    }

    private void startPlay(Context context) {
        startVideoPlayback();
    }

    private void startVideoPlayback() {
        // With no bean or an empty video URL nothing starts, and the button keeps its current
        // icon.
        if (previewItem == null || TextUtils.isEmpty(previewItem.getVideoUrl())) {
            return;
        }
        // The loading icon shows at once, before any player callback, so the click gets feedback
        // while the player prepares.
        showLoadingState();
        videoPlayerView.start(previewItem.getVideoUrl(), new VideoPlayerView.IVideoPlayStatesListener() {
            @Override
            public void onStart() {
                KernelLog.d(TAG, "onStart");
            }

            @Override
            public void onCacheStart() {
                KernelLog.d(TAG, "onLoadBegin " + mPosition);
                showLoadingState();
            }


            @Override
            public void onCacheEnd() {
                KernelLog.d(TAG, "onLoadEnd " + mPosition);
                // When buffering ends the button shows the pause icon, which marks a playing
                // video.
                showPausedIcon();
            }

            @Override
            public void onCompletion() {
                KernelLog.d(TAG, "onCompletion " + mPosition);
                onPlayCompleted();
            }

            @Override
            public void onError() {
                KernelLog.d(TAG, "onCompletionWithError " + mPosition);
                showLoadError();
            }

            @Override
            public void onPlayStart() {
                KernelLog.d(TAG, "onStartPlay");
                // The video layer becomes visible only when playback starts, so the still image
                // stays in view while loading.
                showVideo();
            }
        });
    }

    private void showVideo() {
        videoPlayerView.setVisibility(View.VISIBLE);
        showPausedIcon();
    }

    private void onPlayCompleted() {
        // At completion the video is hidden and the play icon is shown, so the next click starts
        // playback again.
        videoPlayerView.setVisibility(View.INVISIBLE);
        showPlayIcon();
    }

    private void hideAndStopVideo() {
        videoPlayerView.setVisibility(View.INVISIBLE);
        stopPlay();
    }

    /**
     * Gives callers outside this view the same hide-and-stop path that togglePlayback and
     * onPageDeselected use.
     */
    public void hideVideo() {
        hideAndStopVideo();
    }

    /**
     * The pause icon stands for the playing state. Every icon setter except showLoadingState also
     * stops and hides the spinner.
     */
    private void showPausedIcon() {
        operateButton.setImageResource(R.drawable.image_preview_live_photo_pause_selector);
        videoProgress.stopRotate();
        videoProgress.setVisibility(View.GONE);
    }

    private void showLoadingState() {
        operateButton.setImageResource(R.drawable.image_preview_live_photo_progress_bg);
        videoProgress.setVisibility(View.VISIBLE);
        videoProgress.startRotate();
    }

    private void showLoadError() {
        operateButton.setImageResource(R.drawable.live_photo_video_load_failed_selector);
        videoProgress.stopRotate();
        videoProgress.setVisibility(View.GONE);
        hideAndStopVideo();
        ToastUtils2.showToast(R.string.live_photo_video_load_failed);
    }

    private void showPlayIcon() {
        operateButton.setImageResource(R.drawable.image_preview_live_photo_play_selector);
        videoProgress.stopRotate();
        videoProgress.setVisibility(View.GONE);
    }


    @Override
    public boolean isEnabled(int type) {
        // The type test is delegated to the bean.
        return previewItem.matchesType(type);
    }

    @Override
    public void onBeforeShow() {
        showError();
        // The operate layout stays hidden until onPageSelected shows it.
        operateLayout.setVisibility(View.GONE);
    }

    @Override
    public void onImageLaidOut() {
    }

    @Override
    public void onPageDeselected() {
        // Leaving the page releases the player, hides the controls and stops playback. It then
        // sets animationActive so long presses are ignored while the page is not selected.
        videoPlayerView.removeVideoPlayer();
        operateLayout.setVisibility(View.GONE);
        hideAndStopVideo();
        animationActive = true;
    }

    @Override
    public void onPageSelected() {
        operateLayout.setVisibility(View.VISIBLE);
        animationActive = false;
        lastShowTime = System.currentTimeMillis();
    }

    @Override
    public void onErrorShown() {
        // The extra error text appears only for image file names ending in ".heic", in any case.
        // A null image bean or an empty name adds nothing.
        String fileName = previewItem.getImageBean() == null ? null : previewItem.getImageBean().getFileName();
        if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase(Locale.ROOT).endsWith(".heic")) {
            otherErrorText.setVisibility(View.VISIBLE);
        }
    }

}
