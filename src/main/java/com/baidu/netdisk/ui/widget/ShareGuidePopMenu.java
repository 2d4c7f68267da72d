/*
 * Shows a wrap-content popup holding a caller-chosen image next to an anchor view: either left of
 * it and vertically centred (showScreenRight), or centred near the bottom (showScreenBottom). Both
 * methods wait for the anchor's pre-draw pass so its size and screen position are known. They
 * share mHasGetSize, so through these methods an instance shows at most once. The anchor kept in
 * mCurrentRelativeView is what onTouch tests touches against before telling the
 * ShareGuideTipsClickListener.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.netdisk.component.base.R;

/**
 * 分享引导图片提示窗
 */
public class ShareGuidePopMenu extends BasePopupMenu {
    private static final String TAG = "ShareGuidePopMenu";

    /**
     * Set on the first show and never cleared in this class, so later show calls only unregister
     * their own listener.
     */
    private boolean mHasGetSize = false;

    private WindowManager mWindowManager;

    private ShareGuideTipsClickListener mListener;

    /**
     * Anchor of the show that ran; while it is null, no touch counts as a hit.
     */
    private View mCurrentRelativeView;

    private int mOffsetX = 5;

    private View mRootView;

    public ShareGuidePopMenu(Context context, int drawableResId) {
        super(context, R.layout.cloudp2p_share_guide_view);
        mRootView = mMenul.findViewById(R.id.show_content_view);
        ((ImageView) mMenul.findViewById(R.id.show_content_image)).setBackgroundResource(drawableResId);
        // Used only to read the display width in showScreenRight.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    protected PopupWindow createPopupWindow() {
        return new PopupWindow(mMenul, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 右对齐显示
     */
    public void showScreenRight(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Only the first listener to run shows the popup; every listener removes itself.
                if (!mHasGetSize) {
                    mCurrentRelativeView = view;
                    mHasGetSize = true;
                    // 拿到相对该view的左标 int[0]
                    int[] relativePosition = new int[2];
                    view.getLocationOnScreen(relativePosition);
                    Rect r = new Rect(relativePosition[0], relativePosition[1], relativePosition[0]
                            + view.getWidth(), relativePosition[1] + view.getHeight());
                    // r.right minus the view width is the anchor's left edge, so this is the
                    // display width minus that left edge. Under RIGHT gravity the x offset counts
                    // in from the right screen edge, which puts the popup's right edge on the
                    // anchor's left edge: display 1080, left 700, width 200 gives 1080 - 900 + 200
                    // = 380, and 1080 - 380 = 700.
                    int defaultOffSetX = mWindowManager.getDefaultDisplay().getWidth()
                            - r.right + view.getWidth();
                    // Centres the popup on the anchor vertically: top 400, anchor height 100 and
                    // popup height 160 give 400 - 30 = 370, so the popup spans 370 to 530 around
                    // the anchor's 400 to 500.
                    int offSetY = r.top - (getRootMeasuredHeight() - view.getHeight()) / 2;
                    showAtLocation(view, Gravity.RIGHT | Gravity.TOP, defaultOffSetX, offSetY);
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels the current draw pass, so another pass is scheduled.
                return false;
            }
        });
    }

    /**
     * 居中对齐显示
     */
    public void showScreenBottom(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (!mHasGetSize) {
                    mCurrentRelativeView = view;
                    mHasGetSize = true;
                    showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, view.getHeight());
                }
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void measuredRootView() {
        mRootView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Re-measures on every call, so the height follows the current content rather than an earlier
     * measurement.
     */
    public int getRootMeasuredHeight() {
        measuredRootView();
        return mRootView.getMeasuredHeight();
    }

    public int getRootMeasuredWidth() {
        measuredRootView();
        return mRootView.getMeasuredWidth();
    }

    /**
     * 偏移量
     */
    public void setOffsetX(int mOffsetX) {
        this.mOffsetX = mOffsetX;
    }

    /**
     * tips 点击相对view监听器
     */
    public void setTipsClickListener(ShareGuideTipsClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Event coordinates are treated as relative to mMenul and shifted to screen coordinates in
        // the check. A hit always reports id 0, and the event still goes on to the base handler.
        if (isTransferClickListener(x, y)) {
            if (mListener != null) {
                mListener.onClickTipsRelativeView(0);
            }
        }
        return super.onTouch(view, event);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private boolean isTransferClickListener(int x, int y) {
        if (mCurrentRelativeView != null) {
            int[] location = new int[2];
            mMenul.getLocationOnScreen(location);
            int touchPosX = x + location[0];
            int touchPosY = y + location[1];
            int[] rtvLocation = new int[2];
            mCurrentRelativeView.getLocationOnScreen(rtvLocation);
            // A hit needs the touch to be right of the anchor's left edge and strictly between its
            // top and bottom. For example, an anchor at (100, 400) with height 50 accepts a screen
            // touch at (150, 420) but not one at (150, 460).
            if (touchPosX > rtvLocation[0]
                    && touchPosY > rtvLocation[1]
                    && touchPosY < rtvLocation[1] + mCurrentRelativeView.getHeight()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public interface ShareGuideTipsClickListener {
        void onClickTipsRelativeView(int relativeViewId);
    }
}
