package com.baidu.netdisk.ui.preview.image;

import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

/**
 * What a page of the image pager asks of the pager (its adapter) while it builds its views.
 */
public interface IPreviewListener {

    VideoPlayerView.IVideoPlayListener getVideoPlayListener();

    int getCurrentPosition();

    /** The long-press and fling gestures that open the page's details drawer. */
    void setupGestures(GalleryPhotoView galleryView, BottomDrawerLayout drawer, int position);

    /** Tap and drag-to-dismiss on the page's picture (or its error picture). */
    void bindViewMoveListeners(IPreviewView previewView, GalleryPhotoView galleryView, BottomDrawerLayout drawer);

    /** The page is bound to its item; plays the enter animation for the first page. */
    boolean onItemSelected(int position, IPreviewView previewView, PreviewBean item);

    /** Loads the item's picture into the page. */
    void loadPreviewImage(IPreviewView previewView, int position, PreviewBean item);

    /** Loads the item's image info (size, date, place, people, tags). */
    void onImageInfoLoaded(PreviewBean item, boolean success);
}
