/*
 * Shows and edits a baby-type directory's details in five rows: name, gender, cover image,
 * birthday and relationship. initData builds the presenter from the CloudFile the base class read
 * in onCreate, before initView runs, so the presenter already exists when it becomes each row's
 * click listener. The presenter pushes values back through the update methods, which write into
 * each row's inner status view. Activity results go to the presenter, and the change, completeness
 * and attribute queries are all answered by it. disablePropertyEdit makes the rows read-only and
 * swaps the relationship title.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.cloudfile.presenter.DirInfoBabyPresenter;
import com.baidu.netdisk.ui.cloudfile.view.IDirInfoBabyView;
import com.baidu.netdisk.ui.widget.SettingsItemView;

public class DirInfoBabyFragment extends DirInfoFragment
        implements GlideLoadingListener, IDirInfoBabyView {

    private static final String TAG = "DirInfoBabyFragment";

    private ImageView mCoverImage;
    private TextView mBabyName;
    private TextView mBabyGender;
    private TextView mBabyBirthday;
    private TextView mBabyRelationship;
    /**
     * Created in initData during onCreate, so it is null until then; it is also the click listener
     * for every row.
     */
    private DirInfoBabyPresenter mPresenter;

    @Override
    protected void initData() {
        // mFileWrapper may be null here if the fragment had no arguments; it is passed through
        // unchecked.
        mPresenter = new DirInfoBabyPresenter(this, mFileWrapper);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dir_info_baby;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        // 设置标题颜色
        initItemTitle();
        //宝宝姓名
        mBabyName = (TextView) findViewById(R.id.edit_baby_name)
                .findViewById(R.id.item_status_text);
        // Each row has its own item_status_text child, so the lookup is done inside the row and
        // not fragment-wide. One listener serves all five rows.
        findViewById(R.id.edit_baby_name).setOnClickListener(mPresenter);

        //性别
        mBabyGender = (TextView) findViewById(R.id.edit_baby_gender)
                .findViewById(R.id.item_status_text);
        findViewById(R.id.edit_baby_gender).setOnClickListener(mPresenter);
        //换封面
        mCoverImage = (ImageView) findViewById(R.id.edit_cover_image)
                .findViewById(R.id.item_status_image);
        findViewById(R.id.edit_cover_image).setOnClickListener(mPresenter);

        //生日
        mBabyBirthday = (TextView) findViewById(R.id.edit_baby_birthday)
                .findViewById(R.id.item_status_text);
        findViewById(R.id.edit_baby_birthday).setOnClickListener(mPresenter);

        //与家庭关系
        mBabyRelationship = (TextView) findViewById(R.id.edit_baby_relationship)
                .findViewById(R.id.item_status_text);
        findViewById(R.id.edit_baby_relationship).setOnClickListener(mPresenter);

        // The cover image is cropped to fill and sized from dimension resources.
        updateImageViewDisplayStyle(mCoverImage);

        // When the launching intent sets extra_empty_directory (default false), only the cover row
        // is hidden. mCoverImage is still assigned and sized, so updateCoverImage can still load
        // into the hidden view.
        if(getActivity().getIntent().getBooleanExtra("extra_empty_directory",false)){
            findViewById(R.id.edit_cover_image).setVisibility(View.GONE);
        }

    }

    /**
     * Overwrites the width and height of the image's existing layout params with pixel sizes from
     * resources. It relies on the view already having params from its inflated row.
     */
    private void updateImageViewDisplayStyle(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.directory_info_image_width);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.directory_info_image_height);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Appends "*" to the name, relationship and birthday titles and colours only that last
     * character red. For a 4-character title the text is 5 long and the span covers [4,5). The
     * gender and cover rows are left unmarked.
     */
    private void initItemTitle() {
        TextView textView = (TextView) findViewById(R.id.edit_baby_name).findViewById(R.id.item_title);
        SpannableString span = new SpannableString(getString(R.string.baby_name) + "*");
        span.setSpan(new ForegroundColorSpan(Color.RED), span.length() -1, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);

        textView = (TextView) findViewById(R.id.edit_baby_relationship)
                .findViewById(R.id.item_title);
        span = new SpannableString(getString(R.string.baby_relationship) + "*");
        span.setSpan(new ForegroundColorSpan(Color.RED), span.length() -1, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);

        textView = (TextView) findViewById(R.id.edit_baby_birthday).findViewById(R.id.item_title);
        span = new SpannableString(getString(R.string.baby_birthday)+ "*");
        span.setSpan(new ForegroundColorSpan(Color.RED), span.length() -1, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Logger2.d(TAG, "onActivity Result");
        // Every result goes to the presenter; no request or result code is filtered here.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //to show the cover
    @Override
    public void updateCoverImage(String url) {
        // A null url skips the load and keeps whatever image is already shown. The listener
        // argument is null, so the loading callbacks below are not attached to this load.
        if (url != null) {
            ImageLoader.getInstance().loadThumbnail(url, R.drawable.icon_cover, 0, 0,
                    true, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, mCoverImage,null);
        }
    }

    /**
     * The loading callbacks are empty here.
     */
    @Override
    public void onLoadStarted(View view, Drawable drawable) {

    }

    @Override
    public void onResourceReady(View view, Object o) {

    }

    @Override
    public void onLoadFailed(View view, Drawable drawable) {

    }

    @Override
    public void onLoadCleared(View view, Drawable drawable) {

    }


    @Override
    public void updateBabyImage(String url) {
        
    }

    @Override
    public void updateBabyName(String name) {
        // These setters write presenter-supplied text into the status views found in initView.
        // They must not run before onCreateView, because the fields are null until then.
        mBabyName.setText(name);
    }

    @Override
    public void updateBabyGender(String gender) {
        mBabyGender.setText(gender);
    }

    @Override
    public void updateBabyBirthday(String birthday) {
        mBabyBirthday.setText(birthday);
    }

    @Override
    public void updateBabyRelationship(String relationship) {
        mBabyRelationship.setText(relationship);
    }

    @Override
    public DirectoryAttribute getDirectoryAttribute(){
        // The change, completeness and attribute queries are all answered by the presenter.
        return mPresenter.getDirectoryAttribute();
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
    public void disablePropertyEdit(){
        // All five rows are locked.
        int[] viewIds = new int[] {R.id.edit_baby_name,
                R.id.edit_baby_gender, R.id.edit_cover_image, R.id.edit_baby_birthday,
                R.id.edit_baby_relationship};
        for (int i = 0, n = viewIds.length; i < n; i ++) {
            int viewId = viewIds[i];
            // The instanceof check skips any id whose view is not a SettingsItemView, including a
            // missing one, because instanceof is false for null. Matching rows are disabled and
            // lose their guide arrow.
            if (findViewById(viewId) instanceof SettingsItemView) {
                SettingsItemView settingsItemView = (SettingsItemView) findViewById(viewId);
                settingsItemView.setEnabled(false);
                settingsItemView.hideGuideArrow();
            }
        }

        // Replaces the relationship title that initItemTitle set with the shared-to-me wording,
        // again with a red asterisk. It must run after initView because it looks up views in the
        // layout.
        TextView textView = (TextView) findViewById(R.id.edit_baby_relationship)
                .findViewById(R.id.item_title);
        SpannableString span =
                new SpannableString(getString(R.string.shared_to_me_baby_relationship) + "*");
        span.setSpan(new ForegroundColorSpan(Color.RED), span.length() -1, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    @Override
    public BaseFragment getFragment() {
        // Gives the presenter access to this fragment as a BaseFragment.
        return this;
    }
}
