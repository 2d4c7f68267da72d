/*
 * Directory info for a travel-type directory, whose only editable row is the cover image. The
 * presenter built in initData handles row clicks and activity results, supplies the cover url
 * through updateCoverImage, and answers the change, completeness and attribute queries. When the
 * directory is flagged empty, the cover row is hidden and mCoverImage is never assigned, so cover
 * loads are skipped. Loads pass this fragment as listener, and onResourceReady clears the cover's
 * background once an image arrives.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.presenter.DirInfoTravelPresenter;
import com.baidu.netdisk.ui.cloudfile.view.IDirInfoTravelView;
import com.baidu.netdisk.ui.widget.SettingsItemView;

public class DirInfoTravelFragment extends DirInfoFragment
        implements GlideLoadingListener, IDirInfoTravelView {

    private static final String TAG = "DirInfoTravelFragment";

    /**
     * Stays null when extra_empty_directory is set, because initView assigns it only in the
     * non-empty branch.
     */
    private ImageView mCoverImage;

    private DirInfoTravelPresenter mPresenter;

    @Override
    protected void initData() {
        mPresenter = new DirInfoTravelPresenter(this, mFileWrapper);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dir_info_travel;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        //换封面
        SettingsItemView editCoverImage = (SettingsItemView) findViewById(R.id.edit_cover_image);
        // If the extra is missing it defaults to false. In the empty case the row gets no click
        // listener, so the presenter never receives cover clicks.
        if(getActivity().getIntent().getBooleanExtra("extra_empty_directory",false)){
            editCoverImage.setVisibility(View.GONE);
        } else {
            editCoverImage.setOnClickListener(mPresenter);
            mCoverImage = (ImageView) editCoverImage.findViewById(R.id.item_status_image);
            // The status image is made visible explicitly before its size is set.
            mCoverImage.setVisibility(View.VISIBLE);
            updateImageViewDisplayStyle(mCoverImage);
        }
    }

    /**
     * 更新封面样式
     * @param imageView 在ItemView内的封面ImageView
     */
    private void updateImageViewDisplayStyle(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.directory_info_image_width);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.directory_info_image_height);
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void updateCoverImage(String url) {
        // Both checks are needed: a null url means nothing to show, and a null mCoverImage means
        // the cover row was hidden for an empty directory.
        if (url != null && mCoverImage != null) {
            // This fragment is the load listener, so a successful load reaches onResourceReady.
            ImageLoader.getInstance().loadThumbnail(url, R.drawable.icon_cover, 0, 0,
                    true, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, mCoverImage, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isChangeDirInfo() {
        return mPresenter.isChangeDirInfo();
    }

    @Override
    public boolean isCompleteInformation() {
        return mPresenter.isCompleteInformation();
    }

    @Override
    public DirectoryAttribute getDirectoryAttribute() {
        return mPresenter.getDirectoryAttribute();
    }

    @Override
    public void disablePropertyEdit() {
        // Only the cover row exists to lock; the loop otherwise matches the baby screen's
        // instanceof-guarded disabling.
        int[] viewIds = new int[] {R.id.edit_cover_image};
        for (int i = 0, n = viewIds.length; i < n; i ++) {
            int viewId = viewIds[i];
            if (findViewById(viewId) instanceof SettingsItemView) {
                SettingsItemView settingsItemView = (SettingsItemView) findViewById(viewId);
                settingsItemView.setEnabled(false);
                settingsItemView.hideGuideArrow();
            }
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onLoadStarted(View view, Drawable drawable) {

    }

    @Override
    public void onResourceReady(View view, Object o) {
        // mCoverImage is non-null here, since loads start only after the check in
        // updateCoverImage. Once the image is ready its background is made transparent.
        mCoverImage.setBackgroundResource(R.drawable.transparent);
    }

    @Override
    public void onLoadFailed(View view, Drawable drawable) {

    }

    @Override
    public void onLoadCleared(View view, Drawable drawable) {

    }

}
