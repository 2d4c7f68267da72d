/*
 * Full-screen image pager for picking local images. It reads the already-selected positions, the
 * starting real position, the selection cap and an optional over-limit message from the launching
 * Intent. The title-bar right button acts as a checkbox that toggles the current image in a shared
 * position set. The footer fragment shows the count and limit and is refreshed after each toggle.
 * Page changes move a tracked "real" position that drives the checkbox state. Leaving the screen
 * returns the set in the result Intent.
 */
package com.baidu.netdisk.ui.localfile.aiapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.component.caller.ModuleObjectFactory;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.preview.image.PreviewBeanLoader;
import com.baidu.netdisk.preview.image.SwanPickLocalImagePreviewBeanLoader;
import com.baidu.netdisk.ui.localfile.ISwanPickLocalImageOPFragment;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.util.ToastHelper;

import java.util.HashSet;

public class SwanPickLocalImagePagerActivity extends ImagePagerActivity {

    private static final String TAG = "SwanPickLocalImagePagerActivity";

    private int mLastPosition = -1;

    /**
     * 记录当前显示的实际位置，该属性用来判断是否选中当前图片
     */
    private int mRealPosition = -1;

    public static final String EXTRA_SELECTED_ITEM_POSITIONS = "com.baidu.netdisk.extra.SELECTED_ITEM_POSITIONS";
    public static final String EXTRA_REAL_POSITION = "com.baidu.netdisk.extra.REAL_POSITION";
    public static final String LIMIT_COUNT = "limit_count";
    public static final String NUM_OVER_LIMIT_TEXT = "num_over_limit_text";

    private HashSet<Integer> mSelectedItemPositions;
    private BaseFragment mOPFragment;
    private int mLimitCount;
    private String mNumOverLimitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All extras are read before super.onCreate, so they are already in place when base-class
        // setup runs.
        mSelectedItemPositions = (HashSet<Integer>) getIntent().getSerializableExtra(EXTRA_SELECTED_ITEM_POSITIONS);
        // A missing extra becomes an empty set, so later contains, add and size calls never meet
        // null.
        if (mSelectedItemPositions == null) {
            mSelectedItemPositions = new HashSet<>();
        }
        mRealPosition = getIntent().getIntExtra(EXTRA_REAL_POSITION, -1);
        // The default of -1 means no cap, because onCheckboxClick only enforces the limit when
        // mLimitCount > 0.
        mLimitCount = getIntent().getIntExtra(LIMIT_COUNT, -1);
        mNumOverLimitText = getIntent().getStringExtra(NUM_OVER_LIMIT_TEXT);
        super.onCreate(savedInstanceState);
        // The right button becomes the selection checkbox, and its selected state mirrors whether
        // mRealPosition is in the set.
        mTitleRightBtn.setImageResource(R.drawable.image_selector);
        mTitleRightBtn.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mTitleRightBtn.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_VERTICAL);
        }

        findViewById(R.id.image_title_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTitleRightBtn.setSelected(mSelectedItemPositions != null && mSelectedItemPositions.contains(mRealPosition));
    }

    @Override
    protected void initFooterFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The footer starts from the pre-selected count and the limit passed in by the caller.
        mOPFragment =
                ModuleObjectFactory.createSwanPickLocalImageOPFragment(mSelectedItemPositions.size(), mLimitCount);
        ft.replace(R.id.layout_share, mOPFragment);
        ft.commit();
    }

    @Override
    protected void changeFloatView() {
        // The title bar and the fragment's bottom bar always toggle together, so both are shown or
        // both are hidden.
        if (mTitleLayout.isShown()) {
            mTitleLayout.setVisibility(View.GONE);
            ((ISwanPickLocalImageOPFragment) mOPFragment).setBottomBarVisible(false);
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
            ((ISwanPickLocalImageOPFragment) mOPFragment).setBottomBarVisible(true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The real position must be updated before the checkbox state is read, otherwise the
        // checkbox would show the previous page's state.
        calculateRealPosition(position);
        mTitleRightBtn.setSelected(mSelectedItemPositions != null && mSelectedItemPositions.contains(mRealPosition));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image) {
            changeFloatView();
        } else if (v.getId() == R.id.right_button) {
            onCheckboxClick();
        }
    }

    private void onCheckboxClick() {
        // Unchecking is always allowed. Checking is refused at the cap: with mLimitCount 9 and 9
        // already selected, a toast is shown and the method returns before the footer update.
        if (mSelectedItemPositions.contains(mRealPosition)) {
            mSelectedItemPositions.remove(mRealPosition);
            mTitleRightBtn.setSelected(false);
        } else {
            if (mLimitCount > 0 && mLimitCount <= mSelectedItemPositions.size()) {
                onNumOverLimit();
                return;
            }
            mSelectedItemPositions.add(mRealPosition);
            mTitleRightBtn.setSelected(true);
        }
        ((ISwanPickLocalImageOPFragment) mOPFragment).updateSelectSize(mSelectedItemPositions.size(), mLimitCount);
    }

    private void onNumOverLimit() {
        // A caller-supplied message wins; otherwise a default text formatted with the limit is
        // shown.
        if (!TextUtils.isEmpty(mNumOverLimitText)) {
            ToastHelper.showToast(mNumOverLimitText);
        } else {
            ToastHelper.showToast(getString(R.string.choose_image_limit_tips, mLimitCount));
        }
    }

    /**
     * On the first call a real position of 0 is bumped to 1. After that, the step is the page
     * delta, with mCurrentOffset added when it is positive. Any step larger than 1 either way
     * counts as -1. Example: last 13 (offset 10 plus page 3), new page 4, offset 10 gives 10+4-13
     * = 1, so real +1. Last 3 and new page 0 give -3, so real -1. The stored last position
     * includes the offset.
     */
    private void calculateRealPosition(int position) {
        if (mLastPosition == -1) {
            // init status
            if (mRealPosition == 0) {
                mRealPosition += 1;
            }
        } else {
            int tmp = position - mLastPosition;
            if (mCurrentOffset > 0) {
                tmp = mCurrentOffset + position - mLastPosition;
            }
            mRealPosition += Math.abs(tmp) <= 1 ? tmp : -1;
        }
        mLastPosition = (mCurrentOffset > 0) ? mCurrentOffset + position : position;
    }

    @Override
    public void onBackPressed() {
        // Back, including the title arrow, reports RESULT_CANCELED but still carries the current
        // selection set.
        finishForResult(true);
    }

    /**
     * Both result codes carry the same position set. Only the code tells the caller whether to
     * apply it.
     */
    public void finishForResult(boolean cancel) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_ITEM_POSITIONS, mSelectedItemPositions);
        if (cancel) {
            setResult(Activity.RESULT_CANCELED, intent);
        } else {
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    // 不做上报
    protected void reportRecentPreview(final int position) {
    }

    @Override
    protected void updateCurrentFile() {
    }

    /**
     * The loader is built only for local photos, using the application context.
     */
    @Override
    protected PreviewBeanLoader createPreviewBeanLoader(final PreviewBeanLoaderParams loaderParams) {
        return SwanPickLocalImagePreviewBeanLoader.createForLocalPhotos(getApplicationContext(), loaderParams);
    }
}
