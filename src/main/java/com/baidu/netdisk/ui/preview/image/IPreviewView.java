package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.netdisk.story.model.ImagePagerStoryInfo;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

import java.util.List;

/**
 * One page of the image pager (a picture, a video's cover or a live photo), kept as the tag
 * R.id.TAG_IMAGE_PREVIEW_VIEW of its root view. attachContext builds the page's views.
 */
public interface IPreviewView {

    void attachContext(Context context);

    View getRootView();

    /** The picture, or the error picture while the page shows its error. */
    GalleryPhotoView getPhotoView();

    ProgressBar getProgressBar();

    boolean isErrorVisible();

    boolean isEnabled(int type);

    void showDefaultImage();

    void showFailedIcon();

    void onBeforeShow();

    /** The picture has been laid out in its view. */
    void onImageLaidOut();

    void onPageSelected();

    /** The user has left this page: it drops what it was doing (a playing clip, its controls). */
    void onPageDeselected();

    void onPageShow();

    void onPageHide();

    void updateStories(List<ImagePagerStoryInfo> storyInfos, String storyDate);

    /** A drag to dismiss the pager started on this page; pages with nothing to hide ignore it. */
    default void onDragStart() {
    }

    default void onFirstDragMove() {
    }

    default void onDragCancel() {
    }

    default void onDragReset() {
    }

    /** The story strip over the page; pages without one ignore these. */
    default void showStoryView() {
    }

    default void hideStoryView() {
    }

    /** Whether the page is playing a clip; only pages with a player play. */
    default boolean isPlaying() {
        return false;
    }

    default void pauseVideo() {
    }

    default void release() {
    }
}
