/*
 * Shows a video file's still image in the preview pager with a play button and a duration badge; a
 * click on the button hands the file to VideoRouterCaller to play. initViews finds the views,
 * fills in the duration, loads the image and binds gestures through the shared preview listener.
 * The badge hides while a scale gesture runs and returns once the scale ends at 1 or below. After
 * the image is laid out, the badge margins are recomputed from the image bounds, and page
 * selection shows or hides the button and badge together.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.preview.image.component.caller.VideoRouterCaller;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.netdisk.widget.imageanimator.PhotoViewAttacher;

import java.util.ArrayList;

public class VideoImagePreviewView extends BasePreviewView {

    private RelativeLayout videoDurationLayout;  //实现视频时长底部自适应
    private ImageView videoPlayButton;
    private PreviewBean previewItem;

    public VideoImagePreviewView(PreviewBean item, int position, IPreviewListener listener) {
        super(position, listener);
        previewItem = item;
    }

    @Override
    protected void initViews(Context context) {
        mRootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.preview_item_pager_video_image, null);
        mRootView.setTag(mPosition);
        mRootView.setTag(R.id.TAG_IMAGE_PREVIEW_VIEW, this);
        photoView = (GalleryPhotoView) mRootView.findViewById(R.id.image);
        videoPlayButton = (ImageView) mRootView.findViewById(R.id.video_play_button);
        videoDurationLayout = (RelativeLayout) mRootView.findViewById(R.id.video_duration_layout);
        videoDurationLayout.setVisibility(View.VISIBLE);
        bottomDrawer = (BottomDrawerLayout) mRootView.findViewById(R.id.detail_drawer);
        TextView durationText = (TextView) mRootView.findViewById(R.id.video_duration_text);
        findErrorViews();
        progressBar = (ProgressBar) mRootView.findViewById(R.id.image_loading);
        // The duration text is set only when getDurationText returns a non-empty string; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(getDurationText())) {
            durationText.setText(getDurationText());
        }
        bindPlayButton(videoPlayButton, context);
        previewListener.loadPreviewImage(this, mPosition, previewItem);
        previewListener.setupGestures(photoView, bottomDrawer, mPosition);
        // Null is passed for the drawer here, so the move listeners get only this view and the
        // photo view.
        previewListener.bindViewMoveListeners(this, photoView, null);
        photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {

            }

            @Override
            public void onScaleEnd(float scaleFactor, float focusX) {
                // A gesture that ends still zoomed in, above 1, leaves the badge hidden until a
                // later gesture ends at 1 or below.
                if (photoView.getScale() <= 1f) {
                    videoDurationLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScaleBegin(float scaleFactor, float focusX) {
                videoDurationLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Reads the platform's status_bar_height dimension; when that resource is not found the id is
     * 0 and the height returned is 0.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns null when the bean has no file, so callers check for empty before using the text.
     */
    public String getDurationText() {
        if (previewItem.getFile() != null) {
            return TimeUtils.formatDuration(previewItem.getFile().getDuration());
        }
        return null;
    }

    private void bindPlayButton(View playButton, final Context context) {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file id of 0 is treated as a local file and played from localUrl. Any other id
                // is played as a cloud file. Nothing happens when the item has no file.
                if (previewItem.getFile() == null) {
                    return;
                }
                // The branch is chosen on the file id alone, so a cloud file must carry a non-zero
                // id.
                if (previewItem.getFile().getFileId() == 0) {
                    playLocalVideo(previewItem.getFile(), context);
                } else {
                    playCloudVideo(previewItem.getFile(), context);
                }
            }
        });
    }

    /**
     * The file goes in a one-item list with start index 0, and the source tag is saved before the
     * play call, which gets the application context.
     */
    public void playCloudVideo(CloudFile file, Context context) {
        ArrayList<CloudFile> fileList = new ArrayList<CloudFile>();
        fileList.add(file);
        VideoRouterCaller.saveViedoPlayFrom("VideoImagePreviewView");
        VideoRouterCaller.playVideo(context.getApplicationContext(), fileList, null, true, 0);
    }

    /**
     * Local playback passes only the file's localUrl; the source tag is saved first, as in
     * playCloudVideo.
     */
    public void playLocalVideo(CloudFile file, Context context) {
        ArrayList<CloudFile> fileList = new ArrayList<CloudFile>();
        fileList.add(file);
        VideoRouterCaller.saveViedoPlayFrom("VideoImagePreviewView");
        VideoRouterCaller.playLocalVideo(context.getApplicationContext(), file.localUrl);
    }

    @Override
    public boolean isEnabled(int type) {
        return previewItem.matchesType(type);
    }

    private void setControlsVisible(boolean visible) {
        // Returns without change when initViews has not yet found the views, so page events that
        // come before inflation do nothing.
        if (videoPlayButton == null || videoDurationLayout == null) {
            return;
        }
        if (visible) {
            videoDurationLayout.setVisibility(View.VISIBLE);
            videoPlayButton.setVisibility(View.VISIBLE);
        } else {
            videoDurationLayout.setVisibility(View.GONE);
            videoPlayButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBeforeShow() {
        showError();
        videoPlayButton.setVisibility(View.VISIBLE);
        videoDurationLayout.setVisibility(View.VISIBLE);
        // A fixed 7dp bottom margin with no right margin places the badge until onImageLaidOut
        // computes margins from the image bounds.
        int bottom = photoView.getContext().getResources().getDimensionPixelOffset(R.dimen
                .dimen_7dp);
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) videoDurationLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, bottom);
        videoDurationLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onImageLaidOut() {
        final Context context = photoView.getContext();
        videoPlayButton.setVisibility(View.VISIBLE);
        videoDurationLayout.setVisibility(View.VISIBLE);
        Drawable d = photoView.getDrawable();
        Rect imageRect = photoView.getDrawableBounds(d);
        // Without drawable bounds the controls stay visible but keep their earlier margins.
        if (imageRect == null) {
            return;
        }

        int screenHeight = context.getResources().getDisplayMetrics().heightPixels; // 屏幕高度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
        int statusBarHeight = getStatusBarHeight(context);
        int imageBottom = imageRect.bottom;
        int imageRight = imageRect.right;
        // Example: screen 1080x1920, status bar 60, image bounds right 1000 and bottom 1500 give
        // bottom margin 1920-1500-60=360 and right margin 1080-1000=80. The margins thus equal the
        // gaps between the image and the screen's right and bottom edges, with the status bar
        // taken off the bottom gap.
        int bottom = screenHeight - imageBottom - statusBarHeight;
        int right = screenWidth - imageRight;
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) videoDurationLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, right, bottom);
        videoDurationLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageDeselected() {
        setControlsVisible(false);
    }

    @Override
    public void onPageSelected() {
        setControlsVisible(true);
    }

    @Override
    protected void onErrorShown() {
        // The match on ".heic" is case-sensitive and uses the bean's own file name, so a name
        // ending in ".HEIC" shows no extra text.
        if (!TextUtils.isEmpty(previewItem.getFileName()) && previewItem.getFileName().endsWith(".heic")) {
            otherErrorText.setVisibility(View.VISIBLE);
        }
    }
}
