package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.util.Locale;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

/**
 * Pager page for a plain picture: the picture with its loading spinner, its error view and its
 * details drawer. The pager's adapter sets up its gestures and loads the picture and its info.
 */
public class ImagePreviewView extends BasePreviewView {

    private final PreviewBean previewItem;

    public ImagePreviewView(PreviewBean item, int position, IPreviewListener listener) {
        super(position, listener);
        previewItem = item;
    }

    @Override
    protected void initViews(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.preview_item_pager_image, null);
        mRootView.setTag(mPosition);
        mRootView.setTag(R.id.TAG_IMAGE_PREVIEW_VIEW, this);
        photoView = (GalleryPhotoView) mRootView.findViewById(R.id.image);
        progressBar = (ProgressBar) mRootView.findViewById(R.id.image_loading);
        bottomDrawer = (BottomDrawerLayout) mRootView.findViewById(R.id.detail_drawer);
        findErrorViews();
        previewListener.setupGestures(photoView, bottomDrawer, mPosition);
        previewListener.bindViewMoveListeners(this, photoView, bottomDrawer);
        previewListener.onItemSelected(mPosition, this, previewItem);
        if (previewItem.isLoading()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            previewListener.loadPreviewImage(this, mPosition, previewItem);
            previewListener.onImageInfoLoaded(previewItem, false);
        }
    }

    @Override
    public boolean isEnabled(int type) {
        return previewItem.matchesType(type);
    }

    @Override
    public void onBeforeShow() {
    }

    @Override
    public void onImageLaidOut() {
    }

    @Override
    public void onPageSelected() {
    }

    @Override
    public void onPageDeselected() {
        photoView.resetImageView();
    }

    @Override
    protected void onErrorShown() {
        // Like the other pages: the extra error text is for HEIC pictures only.
        if (!TextUtils.isEmpty(previewItem.getFileName())
                && previewItem.getFileName().toLowerCase(Locale.ROOT).endsWith(".heic")) {
            otherErrorText.setVisibility(View.VISIBLE);
        }
    }

    /** Drops the page's picture when the pager removes the page. */
    public void onDestroy() {
        if (photoView != null) {
            photoView.setImageDrawable(null);
        }
    }
}
