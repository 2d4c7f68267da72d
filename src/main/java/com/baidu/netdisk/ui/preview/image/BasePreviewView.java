/*
 * Base for one page of an image preview pager. It holds the page position, the listener, and view
 * references that a subclass fills in from initViews(), which attachContext() calls.
 * findErrorViews() looks up the error views under mRootView, so mRootView must be set before it
 * runs. showError() hides photoView and shows the error panel, after which getPhotoView() hands
 * out errorImageView instead. Subclasses supply onErrorShown(), which both showError() and
 * showFailedIcon() run.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.story.model.ImagePagerStoryInfo;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

import java.util.List;

public abstract class BasePreviewView implements IPreviewView {

    protected View mRootView;

    protected View mErrorView;

    protected GalleryPhotoView photoView;

    protected GalleryPhotoView errorImageView;

    protected TextView errorMessageView;

    protected ProgressBar progressBar;

    protected BottomDrawerLayout bottomDrawer;

    protected TextView otherErrorText;

    protected int mPosition;

    protected IPreviewListener previewListener;

    public BasePreviewView(int position, IPreviewListener listener) {
        mPosition = position;
        previewListener = listener;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public GalleryPhotoView getPhotoView() {
        // In this class only showError() sets photoView to GONE, so after an error the error image
        // is the view callers get.
        if (photoView.getVisibility() == View.GONE) {
            return errorImageView;
        }
        return photoView;
    }

    @Override
    public boolean isErrorVisible() {
        // Checks mErrorView, whose visibility showError() sets.
        return mErrorView.getVisibility() == View.VISIBLE;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void attachContext(Context context) {
        initViews(context);
    }

    protected abstract void initViews(Context context);

    /**
     * Must run after mRootView is assigned. errorImageView is looked up inside mErrorView, while
     * the two message texts are looked up from the root.
     */
    protected void findErrorViews() {
        mErrorView = mRootView.findViewById(R.id.image_preview_failed);
        errorImageView = mErrorView.findViewById(R.id.error_image);
        errorMessageView = mRootView.findViewById(R.id.error_message);
        otherErrorText = mRootView.findViewById(R.id.other_error_text);
    }

    protected void showError() {
        mErrorView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        // Move listeners are rebound to errorImageView because photoView has just been hidden.
        previewListener.bindViewMoveListeners(this, errorImageView, bottomDrawer);
        onErrorShown();
    }

    @Override
    public void showDefaultImage() {
        // Shows a placeholder without any text: both message views are hidden and, unlike
        // showFailedIcon(), onErrorShown() is not called.
        errorImageView.setImageResource(R.drawable.icon_list_large_image_no_shadow);
        errorImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        errorMessageView.setVisibility(View.GONE);
        otherErrorText.setVisibility(View.GONE);
    }

    @Override
    public void showFailedIcon() {
        // The failure icon keeps its own size (CENTER) and the error message is shown;
        // otherErrorText is left as it was.
        errorImageView.setImageResource(R.drawable.new_preview_fail_icon);
        errorImageView.setScaleType(ImageView.ScaleType.CENTER);
        errorMessageView.setVisibility(View.VISIBLE);
        onErrorShown();
    }

    protected abstract void onErrorShown();

    @Override
    public void updateStories(List<ImagePagerStoryInfo> storyInfos, String storyDate) {
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {
    }
}
